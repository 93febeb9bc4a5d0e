package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.FeatureContributor;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Contributor of current conservation in mixtures. CurrentConservationFeature lists it between the
 * displacement current and PorousMediumSetup(false), which defines the mixed permittivity
 * epsilonr; it defines the electric displacement D = epsilon0 epsilonr E from that epsilonr.
 */
public class MixtureContributor implements FeatureContributor, VariableDefiner {

    public void defineVariables(Appl2Model model, ApplEnvironment env, PhysicsFeature feature) {
        VariableExpression eps0 = model.getConstant(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);
        VariableExpression D = eps0.times(model.getVariable(MaxwellDB.Var.epsilonr)).times(model.getVariable(MaxwellDB.Var.E));
        model.defineOnSelection(MaxwellDB.Var.D, D, feature.selection(), model.newInfo().group(MaxwellDB.Res.ElectricGroup.name()).add(true));
    }
}
