/*
 * Adds a scattered-field option to the electromagnetic interface. The setup methods register the
 * SolveFor choice between full field and scattered field, defaulting to full field, and tie the
 * background field Eb to that choice. apply turns the user's Eb components into a variable on the
 * whole interface selection and derives the background fields Hb and Bb from its curl.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.PropertySetup;
import com.zentaria.applapi.variables.Expr;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.features.PhysicsFeatureMaker;
import com.zentaria.physics.util.PhysicsDB;

public class ScatteredFieldSetup extends PhysicsFeatureMaker {

	public void initDefaults(PropertySetup props, ApplModeContext env) {
		// Eb is registered as dependent on SolveFor having the scatteredField value.
		props.addDependency(MaxwellDB.Var.Eb.name(), MaxwellDB.Res.SolveFor.name(),
			new String[] {MaxwellDB.Res.scatteredField.name()}, false);
	}
	
	public void applyDefaults(PropertySetup props, ApplModeContext env) {
		props.setDefault(MaxwellDB.Res.SolveFor.name(), MaxwellDB.Res.fullField.name());
	}
	
	public void setupExtra(PropertySetup props, ApplModeContext env) {
		// no-op
	}
	
	public void setDisplayOptions(PropertySetup props, ApplModeContext env) {
		props.describe(MaxwellDB.Res.SolveFor.name(), MaxwellDB.Res.SolveFor.descr());
		// Eb is shown with setShowFull(true) so that the user can enter its components.
		props.showVar(MaxwellDB.Var.Eb).setShowFull(true);
	}
	
	public void setSolveForOptions(PropertySetup props, ApplModeContext env) {
		props.setResourceChoices(MaxwellDB.Res.SolveFor.name(),
			new ResourceDataBase[] {
				MaxwellDB.Res.fullField,
				MaxwellDB.Res.scatteredField
			});
	}
	
	public void apply(Appl2Model model, ApplModeContext env, PhysicsFeature prop) {
		// apply defines nothing unless the interface has an aI property and Eb is active in it.
		if (!env.hasProp(PhysicsDB.Res.aI.name())) {
			return;
		}
		if (!env.getModelApplProp(PhysicsDB.Res.aI.name()).isActive(MaxwellDB.Var.Eb.name())) {
			return;
		}
		// Eb is defined in the electric group as a right-hand-side variable, and it is built from
		// the string array stored in the aI property.
		VariableInfo vi = model.varInfo().group(MaxwellDB.Res.ElectricGroup.name()).rightHandSide(true);
		Expr Eb = new Expr(model.vectorDim(), null,
			env.getModelApplProp(PhysicsDB.Res.aI.name()).getStringArray(MaxwellDB.Var.Eb.name()));
		model.defineVar(MaxwellDB.Var.Eb, Eb, env.getModelApplMode().selection(), vi);
		Expr mu0 = model.constant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
		Expr iomega = model.apiVar(VariableDB.ApiVar.i);
		Expr murinv = model.var(MaxwellDB.Var.murinv);
		vi.group(MaxwellDB.Res.MagneticGroup.name());
		// Hb = murinv * (-curl Eb) / (mu0 * iomega), where iomega is the api variable i. Since Bb
		// below equals -curl Eb / iomega, Hb is murinv * Bb / mu0.
		Expr Hb = murinv.mul(Eb.curl(env.getSDim(model.geometry())).negate()).div(mu0.mul(iomega));
		model.defineVar(MaxwellDB.Var.Hb, Hb, env.getModelApplMode().selection(), vi);
		// The curl is taken over the geometry's space dimension, the same one used for Hb.
		Expr Bb = Eb.curl(env.getSDim(model.geometry())).negate().div(iomega);
		model.defineVar(MaxwellDB.Var.Bb, Bb, env.getModelApplMode().selection(), vi);
	}
}
