/*
 * Sets a domain's electric field to the user-given vector E0. The feature is its own only settings
 * provider, and that input form adds just the E0 input. The display equation equates the field
 * quantity to E0.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.ApplEnvironment;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.Formula;
import com.zentaria.applapi.SettingsForm;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

public class ElectricFieldFeature extends ConductorFeature implements SettingsProvider {

	public ElectricFieldFeature(ApplEnvironment env, IPhysicalQuantity physicalQuantity) throws FlException {
		super(MaxwellDB.Res.ElectricField, env, physicalQuantity);
	}

	@Override
	protected SettingsProvider[] createInputs() {
		// Returning this makes the feature's own addInputs, and its empty form hooks, the whole
		// settings form.
		return new SettingsProvider[]{this};
	}

	public boolean includeCoordinateSystemSetting() {
		return true;
	}

	public void addInputs(SettingsForm settings, ApplEnvironment env) {
		settings.input(MaxwellDB.Var.E0).setShowFull(true);
	}

	public void initForm(SettingsForm settings, ApplEnvironment env) {}

	public void updateForm(SettingsForm settings, ApplEnvironment env) {}

	public void validateForm(SettingsForm settings, ApplEnvironment env) {}

	public void finishForm(SettingsForm settings, ApplEnvironment env) {}

    @Override
    public EquationDisplay getDisplayEquation(StudyFeature studyFeature, PhysicsFeature feature, ApplContext env) {
        EquationDisplay equations = new EquationDisplay();
        String symbol;
        // For the magnetic vector potential the left side uses the electric field symbol, so the
        // display reads E = E0 rather than A = E0. Other quantities take their symbol from
        // VectorFormulas.
        if (this.quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)) {
            symbol = MaxwellDB.Var.E.symbol();
        } else {
            symbol = VectorFormulas.getQuantitySymbol(env, this.quantity, true);
        }
        equations.add(new Formula().vector(symbol).append("=")
                .appendFormula(new Formula().vector(MaxwellDB.Var.E0.symbol())).build());
        return equations;
    }


}
