/*
 * Boundary condition that fixes the reduced magnetic vector potential to zero. It builds on
 * MagneticInsulation and replaces its assignments with a constraint on A0 plus a current density
 * assigner. It requires the MAXWELL license and takes its component options from
 * ReducedFieldCondition.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ComponentOptions;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.Formula;
import com.zentaria.applapi.VariableAssigner;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.makers.ConstraintSetup;
import com.zentaria.maxwell.makers.CurrentDensity;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class ExternalMagneticPotentialFeature extends MagneticInsulation {

    public ExternalMagneticPotentialFeature(final ApplEnvironment env) throws FlException {
        super(MaxwellDB.Res.ExternalMagneticVectorPotential, env);
    }

    public ComponentOptions createComponentOptions() {
        return new ReducedFieldCondition();
    }

    @Override
    public LicenseType[] licenseRequirements() {
        return new LicenseType[]{LicenseType.MAXWELL};
    }

    @Override
    public VariableAssigner[] createAssignments(PhysicsFeature physicsFeature, ApplEnvironment env) {
        // The constraint on A0 carries the condition itself. CurrentDensity is built with false,
        // as this feature passes it.
        return new VariableAssigner[]{
                new ConstraintSetup(MaxwellDB.Var.A0),
                new CurrentDensity(false)
        };
    }

    @Override
    public EquationDisplay buildEquationText(StudyFeature studyFeature, PhysicsFeature physicsFeature, ApplEnvironment env) {
        // The subscript marks the reduced field. A magnetic potential symbol A becomes
        // A_{\textrm{red}}, shown as a vector equal to 0.
        String equation = VectorFormulas.getMagneticPotential(env) + "_{\\textrm{red}}";

        EquationDisplay equations = new EquationDisplay();
        equations.add(new Formula().vector(equation).append(" = 0").build());
        return equations;
    }
}
