/*
 * Boundary feature that fixes the electric potential to a user value V0, built on Ground with the
 * ElectricPotential resource's name, description and short name. Its dependencies register V0 and
 * put it in a variable group, in addition to the standard dependency. The display equation shows
 * the potential equal to V0.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplDependency;
import com.zentaria.applapi.ApplSetup;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.stdfeatures.StandardDependency;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class ElectricPotentialFeature extends Ground {


    public ElectricPotentialFeature(IApplMode applMode, VariableDataBase normalVar, VariableDataBase fluxVar) throws FlException {
        // The resource strings go to Ground together with the normal and flux variables, which are
        // passed on unchanged.
        super(MaxwellDB.Res.ElectricPotential.name(), MaxwellDB.Res.ElectricPotential
                .descr(), MaxwellDB.Res.ElectricPotential.shortName(), applMode, normalVar, fluxVar);
    }

    @Override
    protected ApplDependency[] getDependencies() {
        // Nothing else in this file registers V0, so dropping the nested dependency would leave V0
        // undeclared for this feature.
        return new ApplDependency[]{new ElectricPotentialVariables(), new StandardDependency()};
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[0];
    }

    @Override
    public EquationDisplay getDisplayEquation(StudyFeature studyFeature, PhysicsFeature feature, ApplContext context) {
        // The potential's symbol comes from the context rather than being fixed, so the displayed
        // left side follows the current setup.
        String potential = VectorFormulas.getElectricPotential(context);
        EquationDisplay display = new EquationDisplay();
        display.add(new EquationText(potential).append(" = ").append(MaxwellDB.Var.V0.symbol()).close());
        return display;
    }

    /**
     * Of its lifecycle hooks, only registerVariables and defineDescription do any work. The first
     * declares V0, and the second lists V0 under a group labelled with the ElectricPotential
     * description.
     */
    static class ElectricPotentialVariables implements ApplDependency {
        public void prepareModel(ApplSetup app, ApplContext context) throws FlException {
        }

        public void registerVariables(ApplSetup app, ApplContext context) throws FlException {
            app.addVariable(MaxwellDB.Var.V0);
        }

        public void finishModel(ApplSetup app, ApplContext context) throws FlException {
        }

        public void cleanupModel(ApplSetup app, ApplContext context) {
        }

        public void defineDescription(ApplSetup app, ApplContext context) throws FlException {
            // The group holds only V0, and done() completes the group definition.
            app.addVariableGroup(MaxwellDB.Res.ElectricPotential.descr(), new String[]{MaxwellDB.Var.V0.name()}).done();
        }
    }
}
