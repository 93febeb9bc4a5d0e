package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ModelMaker;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Defines the electric field from the electric potential, E = -grad V, on the feature selection.
 */
public class ElectricFieldMaker implements VariableDefiner, ModelMaker {
    private boolean announce;

    public ElectricFieldMaker() {
        this(false);
    }

    public ElectricFieldMaker(boolean announce) {
        this.announce = announce;
    }

    public void defineVariables(Appl2Model model, ApplEnvironment env, PhysicsFeature feature) {
        VariableInfo info = model.newInfo().group(MaxwellDB.Res.ElectricGroup.name()).announce(announce);
        FieldVariable V = model.getQuantity(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
        model.defineOnSelection(MaxwellDB.Var.E, V.gradient(model.getCoordinates()).negate(), feature.selection(), info);
    }
}
