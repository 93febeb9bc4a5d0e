/*
 * Makes a porous-media variant of the current-conservation feature, offered only where the
 * porous-media condition holds. It registers four variables of its own, adds a porous material
 * input for sigmal after the parent's declarations, and hands setup to a fixed chain of variable
 * definers. It defines nothing in its own variable-lifecycle or weak-form hooks, so all equations
 * and definitions come from the parent class and those definers.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.DeclarationProvider;
import com.zentaria.applapi.FeatureCondition;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.VariableList;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.util.MaterialInput;
import com.zentaria.maxwell.makers.CurrentDensityAssigner;
import com.zentaria.maxwell.makers.CurrentDensityUpdater;
import com.zentaria.maxwell.makers.ElectricDisplacementApplier;
import com.zentaria.maxwell.makers.ElectricFieldMaker;
import com.zentaria.maxwell.makers.EnergyDensityVariables;
import com.zentaria.maxwell.makers.PorousMediumSetup;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.methods.ArrayUtil;

import java.util.Vector;

public class ArchiesLawFeature extends CurrentConservation implements VariableProvider, VariableDefiner {
    public ArchiesLawFeature(ApplEnvironment env) throws FlException {
        super(MaxwellDB.Res.ArchiesLaw.name(), MaxwellDB.Res.ArchiesLaw.descr(), MaxwellDB.Res.ArchiesLaw.shortName(), env);
    }

    public FeatureCondition getModeFilter() {
        // The flag passed to PorousMediaCondition selects which porous-media case enables this
        // feature; its meaning lies in that class.
        return new PorousMediaCondition(true);
    }

    @Override
    public void addVariable(VariableList var_data, ApplEnvironment env) {
        // The feature declares exactly these four variables; the remaining variables come from the
        // sub-features returned below.
        var_data.add(MaxwellDB.Var.mce);
        var_data.add(MaxwellDB.Var.nse);
        var_data.add(MaxwellDB.Var.Sl);
        var_data.add(MaxwellDB.Var.epsilonp);
    }

    /**
     * These lifecycle hooks and clearWeakForm below are empty, so nothing is prepared, updated,
     * finished or cleared at this level.
     */
    @Override
    public void prepareVariables(VariableList var_data, ApplEnvironment env) {
    }

    @Override
    public void clearVariables(VariableList var_data, ApplEnvironment env) {
    }

    @Override
    public VariableDefiner[] getSubFeatures(PhysicsFeature pf, ApplEnvironment env) {
        // The returned array keeps this insertion order, with this feature first, followed by the
        // porous setup, field, current density, displacement and energy definers.
        Vector<VariableDefiner> setup = new Vector();
        setup.add(this);
        setup.add(new PorousMediumSetup(true));
        setup.add(new ElectricFieldMaker(true));
        setup.add(new CurrentDensityAssigner());
        setup.add(new CurrentDensityUpdater(true));
        setup.add(new ElectricDisplacementApplier());
        setup.add(new EnergyDensityVariables());
        return setup.toArray(new VariableDefiner[0]);
    }

    @Override
    public void clearWeakForm(Appl2Model model, ApplEnvironment env, PhysicsFeature pf) {
    }

    @Override
    public void finishVariables(VariableList var_data, ApplEnvironment env) {
    }

    @Override
    public void updateVariables(VariableList var_data, ApplEnvironment env) {
    }

    @Override
    protected DeclarationProvider[] createDeclarations() {
        // The input has no resource entries, and the group setting places it among porous material
        // properties.
        MaterialInput input = new MaterialInput(MaxwellDB.Var.sigmal, new ResourceDataBase[0]);
        input.setMaterialGroup("Porous");
        // This is appended after the parent declarations, so the parent's material inputs still
        // apply.
        return (DeclarationProvider[]) ArrayUtil.concat(new DeclarationProvider[][]{super.createDeclarations(), new VariableProvider[]{input}});
    }

    @Override
    public LicenseType[] licenseRequirements() {
        // Only the MAXWELL license is needed, matching the coil feature in this package.
        return new LicenseType[]{LicenseType.MAXWELL};
    }
}
