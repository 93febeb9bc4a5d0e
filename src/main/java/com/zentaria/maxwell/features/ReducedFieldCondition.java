/*
 * Decides whether a feature applies from the mode's aI property. Modes without that property
 * always qualify; otherwise the property's SolveFor value must equal ReducedField.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.FeatureCondition;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.physics.util.PhysicsDB;

public class ReducedFieldCondition implements FeatureCondition {
    public String[] getRequiredProps(IApplMode applmode) {
        // When the mode has aI, the property's name is returned as the requirement; otherwise
        // nothing is required.
        if (applmode.hasProp(PhysicsDB.Res.aI.name())) {
            return new String[]{PhysicsDB.Res.aI.name(), PhysicsDB.Res.aI.name()};
        }
        return new String[0];
    }

    public boolean isApplicable(Physics ph, ParameterContainer pc) {
        if (ph.getApp().hasProp(PhysicsDB.Res.aI.name())) {
            return ph.prop(PhysicsDB.Res.aI.name()).getString(MaxwellDB.Res.SolveFor.name()).equals(MaxwellDB.Res.ReducedField.name());
        }
        return true;
    }
}
