/*
 * Configures an interface's solve-for choice between full field and reduced field. The background
 * potential Ab is shown only for reduced field, and that choice needs its own license. apply
 * builds the background vector potential Ab from the component strings stored on the interface. It
 * then defines Bb as the curl of Ab and Hb as Bb divided by vacuum permeability. All three are
 * defined on the interface's whole selection, not on a feature selection.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.InterfaceSetup;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.common.makers.PropertyMaker;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;

public class MagneticPotentialPhysics
  extends PropertyMaker
{
  public void initDefaults(InterfaceSetup setup, ApplModeContext context) {
    // The Ab input is made dependent on SolveFor having the ReducedField value, so it appears only
    // in that mode.
    setup.setDependency(MaxwellDB.Var.Ab.name(), MaxwellDB.Res.SolveFor.name(), new String[] { MaxwellDB.Res.ReducedField.name() },

        false);
  }

  public void applyDefaults(InterfaceSetup setup, ApplModeContext context) {
    // New interfaces default to solving for the full field, which needs no extra license.
    setup.setDefault(MaxwellDB.Res.SolveFor.name(), MaxwellDB.Res.fullField.name());
  }

  public void setupExtra(InterfaceSetup setup, ApplModeContext context) {}

  public void setDisplayOptions(InterfaceSetup setup, ApplModeContext context) {
    setup.setDescription(MaxwellDB.Res.SolveFor.name(), MaxwellDB.Res.SolveFor.descr());

    setup.dependentVariable(MaxwellDB.Var.Ab).setShowFull(true);
  }

  public void setSolveForOptions(InterfaceSetup setup, ApplModeContext context) {
    // Exactly these two values are allowed, and only the reduced-field value carries a license
    // requirement.
    setup.setAllowedValues(MaxwellDB.Res.SolveFor.name(), new ResourceDataBase[] { MaxwellDB.Res.fullField, MaxwellDB.Res.ReducedField });

    setup.setRequiredLicenses(MaxwellDB.Res.SolveFor.name(), MaxwellDB.Res.ReducedField.name(), new LicenseType[] { LicenseType.ReducedField });
  }

  public void apply(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
    // The variables are grouped as magnetic quantities and flagged as right-hand-side terms.
    VariableInfo variableInfo = model.variableInfo().group(MaxwellDB.Res.MagneticGroup.name()).rightHandSide(true);

    // Background magnetic vector potential from the interface's component values
    Expression potential = new Expression(model.frame(), null, context.getModelApplProp(PhysicsDB.Res.aI.name()).getStringArray(MaxwellDB.Var.Ab.name()));

    model.define(MaxwellDB.Var.Ab, potential, context
        .getModelApplMode().selection(), variableInfo);

    // The curl is taken in the spatial dimension of the current dimension index, so planar and 3D
    // models get the correct number of components.
    Expression fluxDensity = potential.curl(context.getSDim(model.dimensionIndex()));

    Expression mu0 = model.constant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);

    model.define(MaxwellDB.Var.Bb, fluxDensity, context
        .getModelApplMode().selection(), variableInfo);

    // Hb uses vacuum permeability, not the material's, so it is the background field in free-space
    // terms.
    model.define(MaxwellDB.Var.Hb, fluxDensity
        .divide(mu0), context.getModelApplMode().selection(), variableInfo);
  }
}
