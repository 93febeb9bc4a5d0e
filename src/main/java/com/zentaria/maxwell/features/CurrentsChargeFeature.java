/*
 * Adds a 3D source feature whose source quantity is the variable passed to the constructor, placed
 * in the currents-and-charge group. The same instance acts as its own weak contribution, variable
 * provider and variable definer: it declares the variable, defines it, and adds a weak term. That
 * term is the variable's expression times the test function of the electric potential, integrated
 * over the selected entities.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.VariableList;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.WeakContribution;
import com.zentaria.applapi.util.StudyUtil;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.VarExpression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class CurrentsChargeFeature extends ApplFeature implements WeakContribution, VariableProvider, VariableDefiner {
    /**
     * The source variable chosen at construction; its name is used both to define the variable and
     * to read it back in the weak form.
     */
    private VariableDataBase variable;

    public CurrentsChargeFeature(ApplEnvironment env, ResourceDataBase base, VariableDataBase variable) throws FlException {
        super(base.name(), base.descr(), base.shortName(), env);
        this.variable = variable;
    }

    public SDimType[] getDimTypes() {
        return new SDimType[]{SDimType.THREED};
    }

    protected LicenseType[] licensesFor(IApplMode mode) {
        // The mode-level license check asks for both MAXWELL and CHARGE_SOURCES, while
        // licenseRequirements below returns an empty array.
        return new LicenseType[]{LicenseType.MAXWELL, LicenseType.CHARGE_SOURCES};
    }

    public void defineVariables(Appl2Model model, ApplEnvironment env, PhysicsFeature pf) throws FlException {
        // The variable is placed in the currents-and-charge group and flagged as a right-hand-side
        // quantity.
        VariableInfo info = model.variableInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name()).add(true).rightHandSide(true);
        model.defineVariable(this.variable.name(), pf, info);
    }

    public void addVariable(VariableList var_data, ApplEnvironment env) throws FlException {
        var_data.add(this.variable);
    }

    public int[] getSpaceDims(ApplEnvironment env, int depvarindex) {
        // Returns a one-element array holding zero for every depvarindex.
        return new int[1];
    }

    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    public void addWeakForm(Appl2Model model, ApplEnvironment env, PhysicsFeature pf) {
        LocalSelection selection = pf.selection();
        DependentVariable V = model.dependentVariable(PhysicalQuantityID.ELECTRICPOTENTIAL);

        VarExpression source = model.expression(this.variable.name(), pf);
        // In linear perturbation studies the source is wrapped in the linper operator, so it
        // enters only the perturbation equation.
        if (StudyUtil.isLinearPerturbation(pf)) {
            source = source.withOperator("linper");
        }
        // Only the Qp variable has its sign flipped; any other source variable enters with its
        // sign unchanged.
        if (this.variable.name().equals(MaxwellDB.Var.Qp.name())) {
            source = source.negate();
        }
        // Source term tested against the electric potential
        source = source.times(V.test());
        // The term is scaled by the model's volume factor and integrated over entities of the
        // feature's own dimension within its selection.
        model.addWeak(source.integrate(model.getVolumeFactor(), pf.getEdim()), selection);
    }

    public void clearWeakForm(Appl2Model model, ApplEnvironment env, PhysicsFeature pf) {
    }

    public WeakContribution[] getContributions(PhysicsFeature pf, ApplEnvironment env) {
        return new WeakContribution[]{this};
    }

    public IApplFeature.Type getType() {
        return IApplFeature.Type.CONTRIBUTING;
    }

    public VariableDefiner[] getSubFeatures(PhysicsFeature pf, ApplEnvironment env) {
        // This instance also serves as its own sub-feature and, on the next method, as its own
        // sub-model, so its definitions and inputs come from this class alone.
        return new VariableDefiner[]{this};
    }

    protected VariableProvider[] getSubModels() {
        return new VariableProvider[]{this};
    }

    public void prepareVariables(VariableList var_data, ApplEnvironment env) {
    }

    public void updateVariables(VariableList var_data, ApplEnvironment env) {
    }

    public void clearVariables(VariableList var_data, ApplEnvironment env) {
    }

    public void finishVariables(VariableList var_data, ApplEnvironment env) {
    }
}
