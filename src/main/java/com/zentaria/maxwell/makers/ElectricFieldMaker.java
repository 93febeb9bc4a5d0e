/*
 * Defines E on the feature selection from the quantity its interface solves for. The quantity
 * defaults to the electric potential and is replaced only through the quantity constructor. The
 * announce flag is set only through the boolean constructor, so the quantity constructor leaves it
 * false.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.ModelMaker;
import com.zentaria.applapi.VariableDefiner;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * Defines the electric field from the field its interface solves for, on the feature selection: from
 * the electric potential E = -grad V, from the magnetic vector potential E = -dA/dt (-iOmega*A when
 * time-harmonic).
 */
public class ElectricFieldMaker implements VariableDefiner, ModelMaker {
    private boolean announce;
    private PhysicalQuantityID quantity = PhysicalQuantityID.ELECTRICPOTENTIAL;

    public ElectricFieldMaker() {
        this(false);
    }

    public ElectricFieldMaker(boolean announce) {
        this.announce = announce;
    }

    public ElectricFieldMaker(PhysicalQuantityID quantity) {
        this.quantity = quantity;
    }

    public void defineVariables(Appl2Model model, ApplEnvironment env, PhysicsFeature feature) {
        // E goes in the electric group, shown in the announcement list only when the flag is set.
        VariableInfo info = model.newInfo().group(MaxwellDB.Res.ElectricGroup.name()).announce(announce);
        FieldVariable V = model.getQuantity(quantity, new String[0]);
        // The quantity is tested first, and every quantity other than the vector potential takes
        // the gradient form. For the vector potential, frequency and eigenfrequency analyses use
        // iOmega times A, negated; any other analysis uses the negated time derivative.
        Object E = !quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL) ? V.gradient(model.getCoordinates()).negate()
                : model.isAnalysis(new AnalysisID[] {ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency}) ? model.getVar(VariableDB.ApiVar.iOmega).times(V).neg() : V.timeDerivative().negate();
        model.defineOnSelection(MaxwellDB.Var.E, E, feature.selection(), info);
    }
}
