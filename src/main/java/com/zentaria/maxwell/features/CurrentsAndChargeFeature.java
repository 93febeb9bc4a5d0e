/*
 * Adds a user-given current or charge source to the electric-potential equation on a feature's
 * selection. One class serves as feature, dependency, equation contribution and constraint
 * contribution, returning itself from getContributions, getConstraints and getDependencies.
 * registerVariables declares the variable to the setup, and addVariables then adds it per feature
 * to the currents-and-charge group as a right-hand-side value. addWeakTerms multiplies that value
 * by the potential's test function. The other lifecycle hooks and addConstraints do nothing.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplDependency;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.ApplSetup;
import com.zentaria.applapi.ConstraintContribution;
import com.zentaria.applapi.EquationContribution;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class CurrentsAndChargeFeature extends ApplFeatureBase implements EquationContribution, ApplDependency, ConstraintContribution {

    /**
     * Supplies the feature variable's name and also decides the sign of the weak term, since only
     * Ql is negated.
     */
    protected VariableDataBase variable;

    public CurrentsAndChargeFeature(ApplContext context, ResourceDataBase res, VariableDataBase variable) throws FlException {
        super(res, context);
        this.variable = variable;
    }

    protected LicenseType[] licenseTypesFor(IApplMode mode) {
        // Lists ACDC and RF for every mode, while licenseRequirements below returns an empty
        // array.
        return new LicenseType[]{LicenseType.ACDC, LicenseType.RF};
    }

    public void addVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) throws FlException {
        // The variable is placed in the CurrentsAndChargeGroup and flagged as a right-hand-side
        // value, which fits its use as a source in addWeakTerms.
        VariableInfo vi = model.variableInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name()).add(true) .rightHandSide(true);
        model.addVariable(variable.name(), feature, vi);
    }

    public void registerVariables(ApplSetup modelSetup, ApplContext context) throws FlException {
        modelSetup.addVariable(variable);
    }

    public ConstraintContribution[] getConstraints(PhysicsFeature feature, ApplContext context) {
        return new ConstraintContribution[]{this};
    }

    public int[] getDimensions(ApplContext context, int i) {
        // The entity dimension is two below the space dimension: with 3 space dimensions the
        // feature applies to edges (1), and with 2 it applies to points (0).
        return new int[]{context.getNSDims() - 2};
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    public EquationContribution[] getContributions(PhysicsFeature feature, ApplContext context) {
        return new EquationContribution[]{this};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public void prepareModel(ApplSetup setup, ApplContext context) {
    }

    public void defineDescription(ApplSetup setup, ApplContext context) {
    }

    public void cleanupModel(ApplSetup setup, ApplContext context) {
    }

    public void finishModel(ApplSetup setup, ApplContext context) {
    }

    protected ApplDependency[] getDependencies() {
        return new ApplDependency[]{this};
    }

    public void addWeakTerms(Appl2Model model, ApplContext context, PhysicsFeature feature) {
        LocalSelection sel = feature.selection();
        // The potential is looked up by physical quantity ID rather than by name, with no extra
        // name qualifiers.
        QuantityVariable V = model.quantityById(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        VariableExpression source = model.featureVariable(variable.name(), feature);
        // In a linear perturbation study the source is wrapped in the linper operator, so it only
        // enters the perturbation part of the problem.
        if (FeatureUtil.isLinearPerturbation(feature)) {
            source = source.withOperator("linper");
        }
        // Only Ql flips sign; every other variable keeps the sign it was entered with.
        if (variable.equals(MaxwellDB.Var.Ql)) {
            source = source.negate();
        }
        // Weak term source * test(V), integrated in the weak frame over the feature's entity dimension
        // on its selection.
        model.addWeak(source.times(V.test()).weak(model.weakFrame(), feature.getEdim()), sel, new boolean[0]);
    }

    public void addConstraints(Appl2Model model, ApplContext context, PhysicsFeature feature) {
    }
}
