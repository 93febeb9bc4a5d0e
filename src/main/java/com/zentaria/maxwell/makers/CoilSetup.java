package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.CouplingFactory;
import com.zentaria.applapi.EquationMaker;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.WeakContribution;
import com.zentaria.applapi.util.ParameterUtil;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.util.VectorUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.SimpleSelection;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.Init;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.methods.IntArrayUtil;

import java.util.Iterator;
import java.util.Vector;

/**
 * Coil feature. It defines per-domain current integrals and voltages and the coil's global voltage
 * and current. It also adds global equations tying them together according to the excitation type.
 */
public class CoilSetup implements VariableMaker, EquationMaker, WeakContribution
{

    public void defineVariables(Appl2Model appl, ApplEnvironment env, PhysicsFeature f)
    {
        // A coil with an empty selection defines no variables.
        if (f.selection()
                .isEmpty())
        {
            return;
        }
        String resname = "_" + f.getString(MaxwellDB.Res.CoilName.name());
        VariableInfo vi = appl.variableInfo()
                .group(MaxwellDB.Res.CoilParametersGroup.name())
                .announce(true);
        // The coil voltage is the sum of the per-domain voltages. Domains 2 and 5 give VCoil_d2 +
        // VCoil_d5, with the coil name inside the suffix.
        Expression Vcoilnw = new Expression("0");
        Expression Ntot = new Expression("0");
        for (int dom : f.selection()
                .entities(env.getNSDims()))
        {
            // Per-domain suffix. For coil name "1" and domain 4 this is "_1_d4". defineOdes must
            // build the same string.
            String domname = "_" + f.getString(MaxwellDB.Res.CoilName.name()) + "_d" + dom;
            Selection selection = new SimpleSelection(env.getModel(), env.getModelApplMode().geom(), env.getNSDims())
                    .set(new int[]
                    { dom });
            // coil length: circumference in axisymmetry, otherwise the out-of-plane thickness
            Expression axr = env.getSDimType()
                    .equals(SDimType.AXI2D)
                    ? new Expression(env.getSDim(appl.frame())
                            .getRadialAxis()).scale("2*pi")
                    : appl.variable(MaxwellDB.Var.d);

            int dim = appl.dimension();
            // Each domain gets its own uniquely named integration operator, so each current
            // integral covers that domain only.
            String opname = appl.uniqueOperatorName("int" + f.tag() + domname, env.getSelectedFrameType(), dim, true);
            Cpl cpl = CouplingFactory.createIntegration(env, opname);
            cpl.set("opname", opname);
            Selection opSelection = cpl.getSelection();
            SelectionUtil.copy(selection, opSelection);
            String intOp = String.valueOf(appl.scopePrefix()) + opname;
            // The domain current is the integral of the J component over the domain, defined
            // globally and not plotted.
            appl.assignSuffixed(MaxwellDB.Var.ICoil, appl.variable(MaxwellDB.Var.J)
                    .component(new int[0])
                    .apply(intOp), domname, new Appl2Model.VarAssign[]
            { Appl2Model.VarAssign.GLOBAL, Appl2Model.VarAssign.NO_PLOT });
            String vcoilName = String.valueOf(appl.scopePrefix()) + MaxwellDB.Var.VCoil.name() + domname;
            Expression Vcoil = new Expression(vcoilName);
            Vcoilnw = Vcoilnw.plus(Vcoil);
            // The field is the domain voltage over the coil length, out of plane. For example, 1 V
            // over d = 0.1 m gives 10 V/m.
            Expression Vcst = VectorUtil.outOfPlane(appl.spaceDimension(), Vcoil.div(axr));
            // Every domain defines the same suffixed E variable on its own selection. Ntot keeps
            // the expression returned by the last call.
            Ntot = appl.defineSuffixed(MaxwellDB.Var.E, "Coil" + resname, Vcst, selection, new VariableInfo[]
            { appl.variableInfo()
                    .doPlot(false) });
        }
        String excitation = f.getString(MaxwellDB.Res.CoilExcitation.name());
        Expression ICoil;
        if (excitation.equals(MaxwellDB.Res.CircuitCurrent.name()))
        {
            ICoil = appl.resolveParameter(ParameterUtil.lookup((ParameterContainer) f,
                    (VariableDataBase) MaxwellDB.Var.ICoilCircuit), f);
        }
        else if (excitation.equals(MaxwellDB.Res.Current.name()))
        {
            ICoil = new Expression(f.getString(MaxwellDB.Var.ICoil.name()));
        }
        else if (excitation.equals(MaxwellDB.Res.CircuitVoltage.name()) || excitation.equals(MaxwellDB.Res.Voltage.name())
                || excitation.equals(MaxwellDB.Res.Power.name()))
        {
            // Voltage and power excitations read the current from an unknown named ICoil + resname
            // + "_ode". defineOdes must create it under that exact name.
            ICoil = new Expression(String.valueOf(appl.scopePrefix()) + MaxwellDB.Var.ICoil.name() + resname + "_ode");
        }
        else
        {
            // An excitation other than the five handled names aborts variable definition.
            throw new RuntimeException("Invalid coil excitation");
        }
        boolean isItCircuitCurrent = excitation.equals(MaxwellDB.Res.CircuitCurrent.name());
        boolean isItCircuitVoltage = excitation.equals(MaxwellDB.Res.CircuitVoltage.name());
        // The voltage is announced only for circuit-current excitation, and the current only for
        // circuit-voltage excitation.
        appl.defineGlobal(MaxwellDB.Var.VCoil, resname, Vcoilnw, vi.announce(isItCircuitCurrent));
        appl.defineGlobal(MaxwellDB.Var.ICoil, resname, ICoil, vi.announce(isItCircuitVoltage));
        Expression stg = appl.variable(MaxwellDB.Var.sigma);
        // ADD keeps other contributions to Je and adds sigma times the coil field.
        appl.assign(MaxwellDB.Var.Je, stg.times(Ntot), f.selection(), new Appl2Model.VarAssign[]
        { Appl2Model.VarAssign.ADD });
        // Coil heating is 0.5*Re(J·E*) in frequency and eigenfrequency analysis, J·E when
        // stationary and (Ji+Je)·E when transient. Any other analysis adds 0.
        Expression normsq = new Expression("0");
        if (appl.isAnalysis(new AnalysisID[]
        { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency }))
        {
            normsq = appl.variable(MaxwellDB.Var.J)
                    .realDot(Ntot)
                    .scale("0.5");
        }
        else if (appl.isAnalysis(new AnalysisID[]
        { ComAnalysisID.Stationary }))
        {
            normsq = appl.variable(MaxwellDB.Var.J)
                    .dot(Ntot);
        }
        else if (appl.isAnalysis(new AnalysisID[]
        { ComAnalysisID.Transient }))
        {
            normsq = appl.variable(MaxwellDB.Var.Ji)
                    .plus(appl.variable(MaxwellDB.Var.Je))
                    .dot(Ntot);
        }
        appl.assign(MaxwellDB.Var.Qrh, normsq, f.selection(), new Appl2Model.VarAssign[]
        { Appl2Model.VarAssign.ADD });
    }

    public void defineEquations(Appl2Model appl, ApplEnvironment env, PhysicsFeature f)
    {
    }

    public void defineOdes(Appl2Model appl, ApplEnvironment env, PhysicsFeature f)
    {
        if (f.selection()
                .isEmpty())
        {
            return;
        }
        int[] doms = f.selection()
                .entities(env.getNSDims());
        int[] revcsel = new int[] {};
        // Collects the domains of every active reverse-coil-group child feature.
        for (Iterator it = f.getFeature()
                .iterator(); it.hasNext();)
        {
            PhysicsFeature f2 = (PhysicsFeature) it.next();
            if (f2.getApplfeatureID()
                    .equals(MaxwellDB.Res.ReverseCoilGroupDomain.name()) && f2.isActive())
            {
                revcsel = IntArrayUtil.union(f2.selection()
                        .entities(env.getNSDims()),
                        revcsel);
            }
        }
        // domains of this coil whose current direction is reversed
        int[] ncsel = IntArrayUtil.intersection(revcsel, doms);
        Vector names = new Vector();
        Vector eqs = new Vector();
        String resname = "_" + f.getString(MaxwellDB.Res.CoilName.name());
        String excitation = f.getString(MaxwellDB.Res.CoilExcitation.name());
        // For current excitation, each domain voltage is an unknown and each domain current must
        // equal the coil current. A reversed domain must equal its negative.
        if (excitation.equals(MaxwellDB.Res.Current.name()) || excitation.equals(MaxwellDB.Res.CircuitCurrent.name()))
        {
            Expression ICoil0 = appl.suffixedVariable(MaxwellDB.Var.ICoil, resname, appl.globalSelection());
            for (int dom : doms)
            {
                String domname = "_" + f.getString(MaxwellDB.Res.CoilName.name()) + "_d" + dom;
                Expression ICoil = appl.suffixedVariable(MaxwellDB.Var.ICoil, domname, appl.globalSelection());
                Expression ICm = IntArrayUtil.contains(ncsel, dom) ? ICoil.scale("-1") : ICoil;
                eqs.add(ICoil0.minus(ICm));
                String vcoilName = String.valueOf(appl.scopePrefix()) + MaxwellDB.Var.VCoil.name() + domname;
                names.add(vcoilName);
                appl.xmesh()
                        .addScalarVariable(vcoilName, null, appl.globalSelection(), VariableInfo.xmesh(f)
                                .id(PhysicalQuantityID.ELECTRICPOTENTIAL));
            }
        }
        else if (excitation.equals(MaxwellDB.Res.Voltage.name()) || excitation.equals(MaxwellDB.Res.CircuitVoltage.name()))
        {
            Expression VCoil0;
            if (excitation.equals(MaxwellDB.Res.Voltage.name()))
            {
                VCoil0 = new Expression(f.getString(MaxwellDB.Var.VCoil.name()));
            }
            else
            {
                Expression VCoilc = appl.resolveParameter(ParameterUtil.lookup((ParameterContainer) f,
                        (VariableDataBase) MaxwellDB.Var.VCoilCircuit), f);
                VariableInfo plotInfo = appl.variableInfo()
                        .doPlot(false);
                VCoil0 = appl.defineGlobal(MaxwellDB.Var.VCoilCircuit, resname, VCoilc, plotInfo);
            }
            Expression VCoils = appl.suffixedVariable(MaxwellDB.Var.VCoil, resname, appl.globalSelection());
            // Must match the current name read in defineVariables.
            String odeName = String.valueOf(appl.scopePrefix()) + MaxwellDB.Var.ICoil.name() + resname + "_ode";
            // The prescribed or circuit voltage must equal the summed coil voltage, with the coil
            // current as the unknown.
            eqs.add(VCoil0.minus(VCoils));
            names.add(odeName);
            appl.xmesh()
                    .addScalarVariable(odeName, null, appl.globalSelection(), VariableInfo.xmesh(f)
                            .id(PhysicalQuantityID.CURRENT));
            Expression ICoilc = new Expression(odeName);
            for (int dom : doms)
            {
                String domname = "_" + f.getString(MaxwellDB.Res.CoilName.name()) + "_d" + dom;
                Expression ICoil = appl.suffixedVariable(MaxwellDB.Var.ICoil, domname, appl.globalSelection());
                eqs.add(ICoilc.minus(ICoil));
                String vcoilName = String.valueOf(appl.scopePrefix()) + MaxwellDB.Var.VCoil.name() + domname;
                names.add(vcoilName);
                appl.xmesh()
                        .addScalarVariable(vcoilName, null, appl.globalSelection(), VariableInfo.xmesh(f)
                                .id(PhysicalQuantityID.ELECTRICPOTENTIAL));
            }
        }
        else if (excitation.equals(MaxwellDB.Res.Power.name()))
        {
            // Power excitation has two unknowns: the power and the current. The power equals
            // 0.5*Re(I·V) in frequency analysis and I·V otherwise.
            Expression VCoil = appl.suffixedVariable(MaxwellDB.Var.VCoil, resname, appl.globalSelection());
            Expression PCoil0 = new Expression(f.getString(MaxwellDB.Var.PCoil.name()));
            String odeName = String.valueOf(appl.scopePrefix()) + MaxwellDB.Var.PCoil.name() + resname + "_ode";
            Expression PCoilode = new Expression(odeName);
            names.add(odeName);
            appl.xmesh()
                    .addScalarVariable(odeName, null, appl.globalSelection(), VariableInfo.xmesh(f)
                            .id(PhysicalQuantityID.POWER));
            eqs.add(PCoil0.minus(PCoilode));
            odeName = String.valueOf(appl.scopePrefix()) + MaxwellDB.Var.ICoil.name() + resname + "_ode";
            Expression ICoilode = new Expression(odeName);
            names.add(odeName);
            appl.xmesh()
                    .addScalarVariable(odeName, null, appl.globalSelection(), VariableInfo.xmesh(f)
                            .id(PhysicalQuantityID.CURRENT));
            if (appl.isAnalysis(new AnalysisID[]
            { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency }))
            {
                eqs.add(PCoilode.minus(ICoilode.realProduct(VCoil)
                        .scale("0.5")));
            }
            else
            {
                eqs.add(PCoilode.minus(ICoilode.dot(VCoil)));
            }
            // odeName now names the current unknown, so the current, not the power, starts at 1.
            Init si = appl.init();
            si.set(odeName, "1");
            si.selection()
                    .global();
            for (int dom : doms)
            {
                String domname = "_" + f.getString(MaxwellDB.Res.CoilName.name()) + "_d" + dom;
                Expression ICoil = appl.suffixedVariable(MaxwellDB.Var.ICoil, domname, appl.globalSelection());
                eqs.add(ICoilode.minus(ICoil));
                String vcoilName = String.valueOf(appl.scopePrefix()) + MaxwellDB.Var.VCoil.name() + domname;
                names.add(vcoilName);
                appl.xmesh()
                        .addScalarVariable(vcoilName, null, appl.globalSelection(), VariableInfo.xmesh(f)
                                .id(PhysicalQuantityID.ELECTRICPOTENTIAL));
            }
        }
        // Each branch adds one equation per unknown name. An excitation matching no branch leaves
        // both lists empty and adds no equation group.
        if (names.size() > 0)
        {
            appl.addGlobalEquations(appl.globalEquations("Coil", true), (String[]) names.toArray(new String[0]), eqs);
        }
    }
}
