/*
 * Builds the coil's global voltage, current and field variables and the ODE equations that tie
 * per-domain coil unknowns to the chosen excitation. defineVariables runs once per coil feature.
 * It defines, for each domain, an integration coupling and a domain current, and sums the
 * per-domain voltage unknowns into one coil voltage. It then adds the coil field's contribution to
 * Je and a heat term to Qrh. defineOdes declares those per-domain voltage unknowns, and for
 * voltage or power excitation also ICoil_ode and PCoil_ode, as global scalar unknowns with
 * matching equations. Both methods build the names scopePrefix + VCoil + "_" + coilName + "_d" +
 * dom and ICoil + coilSuffix + "_ode" independently, so the two constructions must stay identical.
 */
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

public class CoilSetup implements VariableMaker, EquationMaker, WeakContribution
{

    public void defineVariables(Appl2Model appl, ApplEnvironment env, PhysicsFeature feature)
    {
        // An empty selection defines nothing; defineOdes returns on the same condition, so no
        // equation refers to a variable that was never defined.
        if (feature.selection()
                .isEmpty())
        {
            return;
        }
        // For a coil named c1 this gives "_c1", the suffix used for the coil-wide VCoil and ICoil
        // globals.
        String coilSuffix = "_" + feature.getString(MaxwellDB.Res.CoilName.name());
        VariableInfo vi = appl.variableInfo()
                .group(MaxwellDB.Res.CoilParametersGroup.name())
                .announce(true);
        // Both start as the expression "0" so the loop can chain plus onto them.
        Expression coilVoltage = new Expression("0");
        Expression coilField = new Expression("0");
        for (int dom : feature.selection()
                .entities(env.getNSDims()))
        {
            // For coil c1 and domain 3 this is "_c1_d3"; defineOdes rebuilds the same string to
            // name the matching unknowns.
            String domname = "_" + feature.getString(MaxwellDB.Res.CoilName.name()) + "_d" + dom;
            // A selection holding just this domain, used for both the integration coupling and the
            // per-domain E definition.
            Selection selection = new SimpleSelection(env.getModel(), env.getModelApplMode().geom(), env.getNSDims())
                    .set(new int[]
                    { dom });
            // coil length: circumference in axisymmetry, otherwise the out-of-plane thickness
            Expression coilLength = env.getSDimType()
                    .equals(SDimType.AXI2D)
                    ? new Expression(env.getSDim(appl.frame())
                            .getRadialAxis()).scale("2*pi")
                    : appl.variable(MaxwellDB.Var.d);

            int dim = appl.dimension();
            // The operator name combines "int", the feature tag and the domain suffix, so each
            // domain gets its own integration operator.
            String opname = appl.uniqueOperatorName("int" + feature.tag() + domname, env.getSelectedFrameType(), dim, true);
            Cpl cpl = CouplingFactory.createIntegration(env, opname);
            cpl.set("opname", opname);
            Selection opSelection = cpl.getSelection();
            // Copies the single-domain selection into the coupling so the operator integrates only
            // over this domain.
            SelectionUtil.copy(selection, opSelection);
            String intOp = appl.scopePrefix() + opname;
            // Defines the domain's ICoil as global and not plotted: the J component selected by an
            // empty index is passed through the domain's integration operator; defineOdes equates
            // it to the coil current.
            appl.assignSuffixed(MaxwellDB.Var.ICoil, appl.variable(MaxwellDB.Var.J)
                    .component(new int[0])
                    .apply(intOp), domname, new Appl2Model.VarAssign[]
            { Appl2Model.VarAssign.GLOBAL, Appl2Model.VarAssign.NO_PLOT });
            // This per-domain voltage is only referenced by name here; defineOdes declares it as a
            // global scalar unknown.
            String vcoilName = appl.scopePrefix() + MaxwellDB.Var.VCoil.name() + domname;
            Expression Vcoil = new Expression(vcoilName);
            // For domains 3 and 5 of coil c1 the sum becomes 0 + VCoil_c1_d3 + VCoil_c1_d5, which
            // becomes the coil-wide VCoil below.
            coilVoltage = coilVoltage.plus(Vcoil);
            // The domain's field is its voltage divided by the coil length, placed in the
            // out-of-plane component.
            Expression domainField = VectorUtil.outOfPlane(appl.spaceDimension(), Vcoil.div(coilLength));
            // Every domain defines the same suffixed E variable on its own selection. coilField keeps
            // the expression returned by the last call.
            coilField = appl.defineSuffixed(MaxwellDB.Var.E, "Coil" + coilSuffix, domainField, selection, new VariableInfo[]
            { appl.variableInfo()
                    .doPlot(false) });
        }
        // The excitation string decides where the coil-wide current comes from.
        String excitation = feature.getString(MaxwellDB.Res.CoilExcitation.name());
        Expression ICoil;
        if (excitation.equals(MaxwellDB.Res.CircuitCurrent.name()))
        {
            // Circuit current: the value comes from the resolved ICoilCircuit parameter of this
            // feature.
            ICoil = appl.resolveParameter(ParameterUtil.lookup((ParameterContainer) feature,
                    (VariableDataBase) MaxwellDB.Var.ICoilCircuit), feature);
        }
        else if (excitation.equals(MaxwellDB.Res.Current.name()))
        {
            // Current: the feature's ICoil string is used directly as the expression.
            ICoil = new Expression(feature.getString(MaxwellDB.Var.ICoil.name()));
        }
        else if (excitation.equals(MaxwellDB.Res.CircuitVoltage.name()) || excitation.equals(MaxwellDB.Res.Voltage.name())
                || excitation.equals(MaxwellDB.Res.Power.name()))
        {
            // Voltage and power excitations read the current from an unknown named ICoil + coilSuffix
            // + "_ode". defineOdes must create it under that exact name.
            ICoil = new Expression(appl.scopePrefix() + MaxwellDB.Var.ICoil.name() + coilSuffix + "_ode");
        }
        else
        {
            // Any excitation string not matched above stops variable definition.
            throw new RuntimeException("Invalid coil excitation");
        }
        // Announcement flags: VCoil is announced only for circuit-current excitation and ICoil
        // only for circuit-voltage excitation.
        boolean isItCircuitCurrent = excitation.equals(MaxwellDB.Res.CircuitCurrent.name());
        boolean isItCircuitVoltage = excitation.equals(MaxwellDB.Res.CircuitVoltage.name());
        appl.defineGlobal(MaxwellDB.Var.VCoil, coilSuffix, coilVoltage, vi.announce(isItCircuitCurrent));
        appl.defineGlobal(MaxwellDB.Var.ICoil, coilSuffix, ICoil, vi.announce(isItCircuitVoltage));
        Expression sigma = appl.variable(MaxwellDB.Var.sigma);
        // ADD accumulates sigma times the coil field onto any existing Je on the coil selection
        // instead of replacing it.
        appl.assign(MaxwellDB.Var.Je, sigma.times(coilField), feature.selection(), new Appl2Model.VarAssign[]
        { Appl2Model.VarAssign.ADD });
        // Heat stays "0" for any analysis type not matched below.
        Expression heat = new Expression("0");
        if (appl.isAnalysis(new AnalysisID[]
        { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency }))
        {
            // Frequency and eigenfrequency use half of the real dot product of J and the coil
            // field.
            heat = appl.variable(MaxwellDB.Var.J)
                    .realDot(coilField)
                    .scale("0.5");
        }
        else if (appl.isAnalysis(new AnalysisID[]
        { ComAnalysisID.Stationary }))
        {
            // Stationary uses the plain dot product J·E.
            heat = appl.variable(MaxwellDB.Var.J)
                    .dot(coilField);
        }
        else if (appl.isAnalysis(new AnalysisID[]
        { ComAnalysisID.Transient }))
        {
            // Transient uses (Ji + Je)·E instead of J.
            heat = appl.variable(MaxwellDB.Var.Ji)
                    .plus(appl.variable(MaxwellDB.Var.Je))
                    .dot(coilField);
        }
        // ADD accumulates onto existing Qrh contributions from other features.
        appl.assign(MaxwellDB.Var.Qrh, heat, feature.selection(), new Appl2Model.VarAssign[]
        { Appl2Model.VarAssign.ADD });
    }

    public void defineEquations(Appl2Model appl, ApplEnvironment env, PhysicsFeature feature)
    {
    }

    public void defineOdes(Appl2Model appl, ApplEnvironment env, PhysicsFeature feature)
    {
        if (feature.selection()
                .isEmpty())
        {
            return;
        }
        // Same domain list that defineVariables looped over, so the per-domain names match.
        int[] doms = feature.selection()
                .entities(env.getNSDims());
        // Starts empty and collects the union of selections from active ReverseCoilGroupDomain
        // children; inactive children are skipped.
        int[] reversedDomains = new int[] {};
        for (Iterator it = feature.getFeature()
                .iterator(); it.hasNext();)
        {
            PhysicsFeature child = (PhysicsFeature) it.next();
            if (child.getApplfeatureID()
                    .equals(MaxwellDB.Res.ReverseCoilGroupDomain.name()) && child.isActive())
            {
                reversedDomains = IntArrayUtil.union(child.selection()
                        .entities(env.getNSDims()),
                        reversedDomains);
            }
        }
        // domains of this coil whose current direction is reversed
        int[] reversedCoilDomains = IntArrayUtil.intersection(reversedDomains, doms);
        // names and eqs grow together: each branch adds one name for each equation it adds, so
        // addGlobalEquations gets equal counts.
        Vector names = new Vector();
        Vector eqs = new Vector();
        String coilSuffix = "_" + feature.getString(MaxwellDB.Res.CoilName.name());
        String excitation = feature.getString(MaxwellDB.Res.CoilExcitation.name());
        // Current excitations need one unknown per domain, the domain voltage, fixed by requiring
        // the domain current to match the coil current.
        if (excitation.equals(MaxwellDB.Res.Current.name()) || excitation.equals(MaxwellDB.Res.CircuitCurrent.name()))
        {
            // Coil-wide current defined by defineVariables from the excitation setting.
            Expression ICoil0 = appl.suffixedVariable(MaxwellDB.Var.ICoil, coilSuffix, appl.globalSelection());
            for (int dom : doms)
            {
                String domname = "_" + feature.getString(MaxwellDB.Res.CoilName.name()) + "_d" + dom;
                Expression ICoil = appl.suffixedVariable(MaxwellDB.Var.ICoil, domname, appl.globalSelection());
                // In a reversed domain the sign flips: if domain 5 is reversed the equation is
                // ICoil_c1 - (-ICoil_c1_d5), so the integrated current runs opposite to the coil
                // current.
                Expression signedCurrent = IntArrayUtil.contains(reversedCoilDomains, dom) ? ICoil.scale("-1") : ICoil;
                eqs.add(ICoil0.minus(signedCurrent));
                String vcoilName = appl.scopePrefix() + MaxwellDB.Var.VCoil.name() + domname;
                names.add(vcoilName);
                appl.xmesh()
                        .addScalarVariable(vcoilName, null, appl.globalSelection(), VariableInfo.xmesh(feature)
                                .id(PhysicalQuantityID.ELECTRICPOTENTIAL));
            }
        }
        else if (excitation.equals(MaxwellDB.Res.Voltage.name()) || excitation.equals(MaxwellDB.Res.CircuitVoltage.name()))
        {
            Expression VCoil0;
            // Voltage uses the feature string as given; circuit voltage resolves VCoilCircuit and
            // defines it as a non-plotted global under the coil suffix.
            if (excitation.equals(MaxwellDB.Res.Voltage.name()))
            {
                VCoil0 = new Expression(feature.getString(MaxwellDB.Var.VCoil.name()));
            }
            else
            {
                Expression VCoilc = appl.resolveParameter(ParameterUtil.lookup((ParameterContainer) feature,
                        (VariableDataBase) MaxwellDB.Var.VCoilCircuit), feature);
                VariableInfo plotInfo = appl.variableInfo()
                        .doPlot(false);
                VCoil0 = appl.defineGlobal(MaxwellDB.Var.VCoilCircuit, coilSuffix, VCoilc, plotInfo);
            }
            // VCoils is the sum of per-domain voltages from defineVariables; the equation VCoil0 -
            // VCoils fixes that sum to the applied voltage, with ICoil_ode as its unknown.
            Expression VCoils = appl.suffixedVariable(MaxwellDB.Var.VCoil, coilSuffix, appl.globalSelection());
            // Must match the ICoil_ode name that defineVariables uses as the coil current for
            // voltage and power excitations.
            String odeName = appl.scopePrefix() + MaxwellDB.Var.ICoil.name() + coilSuffix + "_ode";
            eqs.add(VCoil0.minus(VCoils));
            names.add(odeName);
            appl.xmesh()
                    .addScalarVariable(odeName, null, appl.globalSelection(), VariableInfo.xmesh(feature)
                            .id(PhysicalQuantityID.CURRENT));
            Expression ICoilc = new Expression(odeName);
            for (int dom : doms)
            {
                String domname = "_" + feature.getString(MaxwellDB.Res.CoilName.name()) + "_d" + dom;
                Expression ICoil = appl.suffixedVariable(MaxwellDB.Var.ICoil, domname, appl.globalSelection());
                // Every domain current is tied to the single unknown ICoil_ode, and each domain
                // voltage is the unknown for that equation.
                eqs.add(ICoilc.minus(ICoil));
                String vcoilName = appl.scopePrefix() + MaxwellDB.Var.VCoil.name() + domname;
                names.add(vcoilName);
                appl.xmesh()
                        .addScalarVariable(vcoilName, null, appl.globalSelection(), VariableInfo.xmesh(feature)
                                .id(PhysicalQuantityID.ELECTRICPOTENTIAL));
            }
        }
        else if (excitation.equals(MaxwellDB.Res.Power.name()))
        {
            // Power excitation adds two unknowns, PCoil_ode and ICoil_ode, before the per-domain
            // unknowns.
            Expression VCoil = appl.suffixedVariable(MaxwellDB.Var.VCoil, coilSuffix, appl.globalSelection());
            Expression PCoil0 = new Expression(feature.getString(MaxwellDB.Var.PCoil.name()));
            String odeName = appl.scopePrefix() + MaxwellDB.Var.PCoil.name() + coilSuffix + "_ode";
            Expression PCoilode = new Expression(odeName);
            names.add(odeName);
            appl.xmesh()
                    .addScalarVariable(odeName, null, appl.globalSelection(), VariableInfo.xmesh(feature)
                            .id(PhysicalQuantityID.POWER));
            // Fixes PCoil_ode to the power given in the feature.
            eqs.add(PCoil0.minus(PCoilode));
            odeName = appl.scopePrefix() + MaxwellDB.Var.ICoil.name() + coilSuffix + "_ode";
            Expression ICoilode = new Expression(odeName);
            names.add(odeName);
            appl.xmesh()
                    .addScalarVariable(odeName, null, appl.globalSelection(), VariableInfo.xmesh(feature)
                            .id(PhysicalQuantityID.CURRENT));
            // PCoil_ode must equal the coil power: half the real product of ICoil_ode and VCoil in
            // frequency and eigenfrequency, otherwise the plain product.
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
            // odeName now holds the ICoil_ode name, so the global initial value "1" applies to the
            // coil current unknown.
            Init init = appl.init();
            init.set(odeName, "1");
            init.selection()
                    .global();
            for (int dom : doms)
            {
                String domname = "_" + feature.getString(MaxwellDB.Res.CoilName.name()) + "_d" + dom;
                Expression ICoil = appl.suffixedVariable(MaxwellDB.Var.ICoil, domname, appl.globalSelection());
                eqs.add(ICoilode.minus(ICoil));
                String vcoilName = appl.scopePrefix() + MaxwellDB.Var.VCoil.name() + domname;
                names.add(vcoilName);
                appl.xmesh()
                        .addScalarVariable(vcoilName, null, appl.globalSelection(), VariableInfo.xmesh(feature)
                                .id(PhysicalQuantityID.ELECTRICPOTENTIAL));
            }
        }
        // names stays empty when no branch matches, and then no Coil equation group is added.
        if (names.size() > 0)
        {
            // Passes all collected unknown names with their equations to the global equation group
            // "Coil".
            appl.addGlobalEquations(appl.globalEquations("Coil", true), (String[]) names.toArray(new String[0]), eqs);
        }
    }
}
