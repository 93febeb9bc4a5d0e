/*
 * Adds the port's S-parameter and boundary equations in frequency, eigenfrequency and mode
 * analysis; in other analyses the port adds nothing. isCoaxial3D chooses between two paths. A 3D
 * coaxial port defines S as a ratio of boundary integrals of the field projected onto the port
 * mode, and adds a weak boundary term scaled by alphaport. Every other port makes element 0 of S a
 * global unknown. It constrains the field on the port to the mode times an offset plus S, and adds
 * a weak term whose test function belongs to that offset-plus-S expression. Only defineEquations
 * contributes; defineOdes and defineVariables are empty.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationMaker;
import com.zentaria.applapi.Substitution;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.features.PortPhysicsInterface;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.PortUtil;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.MphAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;

public class MaxwellPortSetup implements VariableMaker, EquationMaker
{

    public void defineEquations(Appl2Model appl, ApplEnvironment env, PhysicsFeature f)
    {
        // A port with an empty selection contributes nothing.
        if (f.selection()
                .isEmpty())
        {
            return;
        }
        if (appl.isAnalysis(new AnalysisID[]
        { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, MphAnalysisOperationProvider.MphAnalysisID.ModeAnalysis }))
        {
            // With an aR string of "1" this suffix is "_1" and the S suffix below is "1x".
            String suffix = "_" + f.getString(PhysicsDB.Res.aR.name());
            Expression normal = appl.apiVariable(VariableDB.ApiVar.normal);
            Expression iomegaVar = appl.apiVariable(VariableDB.ApiVar.iomega);
            Expression mu = new Expression(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
            Expression eMode = appl.suffixedVariable(MaxwellDB.Var.tEmode, suffix, f.selection());
            Expression hMode = appl.suffixedVariable(MaxwellDB.Var.tHmode, suffix, f.selection());
            // hfield is the negated cross product of the normal with tHmode.
            Expression hfield = normal.cross(hMode)
                    .negate();
            boolean isExcitedPort = PortUtil.isExcitedPort(f);
            FieldExpression efield = appl.fieldVariable(PhysicalQuantityID.ELECTRICFIELD, new String[0]);
            if (isCoaxial3D(f))
            {
                // Names the integration operator scopeDot + "int" + tag; an operator with exactly
                // this name is applied below.
                String int0Name = f.scopeDot() + "int" + f.tag();
                String sSuffix = f.getString(PhysicsDB.Res.aR.name()) + "x";
                // An excited port subtracts the port mode from the field before projecting, so S
                // sees the field minus the mode; a passive port projects the full field.
                Expression outgoing = isExcitedPort ? efield.minus(eMode) : efield;
                // weight for integrating over the port boundary
                Expression weight = new Expression("1").dimensionWeight(appl.spaceDimension(), f.getEdim());
                // S-parameter as ratio of the projections onto the port mode
                Expression sParameter = outgoing.dot(eMode.apply("conj"))
                        .times(weight)
                        .apply(int0Name)
                        .div(eMode.dot(eMode.apply("conj"))
                                .times(weight)
                                .apply(int0Name));
                VariableInfo plotInfo = appl.variableInfo()
                        .doPlot(false);
                // S is defined as a non-plotted global under the "x" suffix, the same name the
                // other path solves for.
                appl.defineSuffixed(MaxwellDB.Var.S, sSuffix, sParameter, appl.globalSelection(), new VariableInfo[]
                { plotInfo });
                String alphaSsuffix = "_" + f.getString(PhysicsDB.Res.aR.name());
                // alphaport for this port, read globally, scales the whole boundary term.
                Expression alphaport = appl.suffixedVariable(MaxwellDB.Var.alphaport, alphaSsuffix, appl.globalSelection());
                Substitution subst = new Substitution(appl, env.getSDimMax());
                Expression murinv = new Expression(env.getSDim(appl.frame()), subst, MaxwellDB.Var.murinv.name(),
                        MaxwellDB.Var.murinv.size());
                // An excited port uses the field minus twice the mode inside the boundary term; a
                // passive port uses the field itself.
                Expression efieldexp = isExcitedPort ? efield.minus(new Expression("2").times(eMode)) : efield;
                // n × (murinv · (n × E')), with murinv built as a sized expression through a
                // Substitution.
                Expression boundaryTerm = normal.cross(murinv.dot(normal.cross(efieldexp)));
                Expression weakTerm = alphaport.times(boundaryTerm)
                        .dot(efield.test());
                appl.addWeak(weakTerm, f.selection(), new boolean[]
                { true });
            }
            else
            {
                // When the port needs extrusion, the mode is scaled by the factor built from "1"
                // and the genext variable named from scopeDot and tag.
                eMode = PortPhysicsInterface.needsExtrusion(f)
                        ? eMode.times(new Expression("1").minusVariable(f.scopeDot() + "genext" + f.tag()))
                        : eMode;
                // Offsets give sl = 1 + S and sr = -1 + S on an excited port, and sl = sr = S on a
                // passive one.
                Expression slOffset = isExcitedPort ? new Expression("1") : new Expression("0");
                Expression srOffset = isExcitedPort ? new Expression("-1") : new Expression("0");
                String sSuffix = f.getString(PhysicsDB.Res.aR.name()) + "x";
                Expression S = appl.suffixedVariable(MaxwellDB.Var.S, sSuffix, f.selection());
                // Registers element 0 of S as a state of the "Sparam" global equation group, so S
                // is solved as an unknown.
                appl.globalEquations("Sparam", true)
                        .state(S.element(new int[]
                        { 0 }));
                // The same S read on the global selection, used in the constraint and weak
                // expressions.
                Expression S0 = appl.suffixedVariable(MaxwellDB.Var.S, sSuffix, appl.globalSelection());
                Expression sl = slOffset.plus(S0);
                Expression sr = srOffset.plus(S0);
                VariableInfo info = appl.variableInfo()
                        .add(true)
                        .doPlot(false);
                // Constraint value: the mode under nojac times sl; the "_weak" variant applies
                // conj before nojac.
                Expression constr = appl.defineVariable(MaxwellDB.Var.PortConstr, eMode.apply("nojac").times(sl),
                        f.selection(), info);
                Expression weakConstr = appl.defineSuffixed(MaxwellDB.Var.PortConstr, "_weak",
                        eMode.apply("conj").apply("nojac").times(sl), f.selection(), new VariableInfo[]
                        { info });
                // Forces the field on the port to equal the mode times sl, with test function
                // efield.test minus the weak constraint's test.
                appl.addConstraint(efield.minus(constr), efield.test()
                        .minus(weakConstr.test()), f.selection(), VariableInfo.constraint(efield.dofs(), f));
                // iomega times mu times hfield times sr, dotted with the conjugated mode times the
                // test of sl, gives the equation that determines S.
                Expression weakExpr = iomegaVar.times(mu)
                        .times(hfield.times(sr))
                        .dot(eMode.apply("conj")
                                .times(sl.test()));
                appl.addWeak(weakExpr, f.selection(), new boolean[]
                { true });
            }
        }
    }

    public static boolean isCoaxial3D(PhysicsFeature f)
    {
        // True only when the geometry is 3D and the aU string equals Coaxial.
        if (f.getApplmode()
                .getGeom()
                .getSdim() == 3 && f.getString(PhysicsDB.Res.aU.name())
                .equals(MaxwellDB.Res.Coaxial.name()))
        {
            return true;
        }
        return false;
    }

    public void defineOdes(Appl2Model appl, ApplEnvironment env, PhysicsFeature f)
    {
    }

    public void defineVariables(Appl2Model appl, ApplEnvironment env, PhysicsFeature f)
    {
    }
}
