/*
 * Adds a user-given space charge density as a source in the electric potential equation. The input
 * rhoq defaults to 0 and is defined as a right-hand-side variable in the currents and charge
 * group. The weak form adds the negated charge times the potential's test function over the
 * feature's selection. The charge is first multiplied by the thickness d when the environment has
 * that property. The display shows the divergence of D equal to the charge. No global equations
 * are added, and no license is required.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.FeatureTemplate;
import com.zentaria.applapi.Formula;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.applapi.VariableAssigner;
import com.zentaria.applapi.util.FeatureInput;
import com.zentaria.applapi.util.InputUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class SpaceChargeDensityFeature extends FeatureTemplate
        implements EquationContributor, VariableAssigner{

    public SpaceChargeDensityFeature(ApplEnvironment env) throws FlException {
        super(MaxwellDB.Res.SpaceChargeDensity.name(), MaxwellDB.Res.SpaceChargeDensity.descr(),
                MaxwellDB.Res.SpaceChargeDensity.shortName(), env);
    }

    public EquationContributor[] createContributions(PhysicsFeature physicsFeature, ApplEnvironment env) {
        // The feature supplies itself as both its contributor and its assigner, so the methods
        // below do both jobs.
        return new EquationContributor[] {this};
    }

    public VariableAssigner[] createAssignments(PhysicsFeature physicsFeature, ApplEnvironment env) {
        return new VariableAssigner[] {this};
    }

    public int[] spatialDims(ApplEnvironment env, int i) {
        // Returns only the highest space dimension, so the charge acts on domains.
        return new int[] {env.getSDimMax()};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    protected SettingsProvider[] createInputs() {
        // With the default 0, the weak term is zero until a charge is entered.
        FeatureInput inputq = new FeatureInput(MaxwellDB.Var.rhoq, new String[][] {{"0"}});
        return new SettingsProvider[] {inputq};
    }

    public void defineVariables(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature physicsFeature) {
        VariableInfo info = appl2Model.newVariableInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name()).rightHandSide(true);

        // Defines rhoq from the input of this feature with the group and right-hand-side flags set
        // above.
        appl2Model.defineInputVariable(MaxwellDB.Var.rhoq.name(), physicsFeature, info);
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[] {};
    }

    public void contributeWeakForm(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature physicsFeature) {
        // The input's model name is resolved first, then turned into an expression in the
        // feature's context.
        String rhoqName = InputUtil.inputName((ParameterContainer) physicsFeature, (VariableDataBase) MaxwellDB.Var.rhoq);
        Expression rhoq = appl2Model.expression(rhoqName, physicsFeature);

        // With a thickness, the charge is scaled to a per-area value. For example, 3 C/m^3 times d
        // = 0.01 m gives 0.03 C/m^2.
        if(env.hasProp(MaxwellDB.Var.d.name())) {
            rhoq = rhoq.times(appl2Model.variable(MaxwellDB.Var.d));
        }

        FieldVariable V = appl2Model.fieldVariable(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        // The negated charge times the test function is expressed in the model coordinate system
        // at the highest dimension. It is added over the feature's selection with an empty flag
        // array.
        appl2Model.addWeak(
                rhoq.negate().times(V.test()).withCoordinates(appl2Model.coordinateSystem(), env.getSDimMax()),
                physicsFeature.selection(),
                new boolean[] {
                });
    }

    public void contributeGlobalEquations(Appl2Model appl2Model, ApplEnvironment env, PhysicsFeature physicsFeature) {

    }

    public EquationDisplay buildEquationText(StudyFeature studyFeature, PhysicsFeature physicsFeature, ApplEnvironment env) {
        EquationDisplay equations = new EquationDisplay();
        equations.add(new Formula().divergence(MaxwellDB.Var.D.symbol()).append("= ").appendSymbol(MaxwellDB.Var.rhoq.symbol()));
        return equations;
    }
}
