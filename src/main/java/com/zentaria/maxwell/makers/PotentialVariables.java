package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.applapi.VariableSetup;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Variable setup of the electric potential for current conservation: the electric displacement
 * D = epsilon0 epsilonr E, as ElectricDisplacementApplier defines it, and the displacement current
 * that CurrentDensityUpdater adds to J, with transientEnabled handed on to it.
 */
public class PotentialVariables implements VariableSetup {
    private boolean transientEnabled;

    public PotentialVariables(boolean transientEnabled) {
        this.transientEnabled = transientEnabled;
    }

    public void defineVariables(Appl2Model model, ApplKernel kernel, PhysicsFeature physics) {
        new ElectricDisplacementApplier().apply(model, kernel, physics);
        new CurrentDensityUpdater(transientEnabled).a(model, kernel, physics);
    }
}
