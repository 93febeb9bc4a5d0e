/*
 * Defines a shielding feature on the boundaries one dimension below the full space dimension, and
 * adds a thickness or cross-section input to it. It reuses everything the current-conservation
 * superclass contributes, appends itself to that contributor list and adds vacuum traction
 * variables after the inherited physics. It also handles its own settings form, and requires both
 * the electromagnetics and microsystems licenses.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplKernel;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsForm;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.applapi.ShapeDefinition;
import com.zentaria.maxwell.constitutive.CurrentDensityEquation;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.Arrays;
import java.util.Vector;

public class ElectricShielding extends CurrentConservation implements SettingsProvider {
   public ElectricShielding(ApplModeContext context) throws FlException {
      super(MaxwellDB.Res.ElectricShielding.name(), MaxwellDB.Res.ElectricShielding.descr(), MaxwellDB.Res.ElectricShielding.shortName(), context);
   }

   @Override
   public ShapeDefinition[] getShapeMakers(PhysicsFeature feature, ApplModeContext context) throws FlException {
      // The feature is its own single shape definition.
      return new ShapeDefinition[]{this};
   }

   @Override
   public int[] getDimensions(ApplKernel context, int dim) {
      // Gives one dimension below the largest space dimension. For example, getSDimMax() = 3 gives
      // 2, so the feature acts on surfaces in a 3D geometry.
      return new int[]{context.getSDimMax() - 1};
   }

   @Override
   public ModelContributor[] getFeatureList(PhysicsFeature feature, ApplModeContext context) throws FlException {
      // Copies the inherited contributors into a growable Vector so this feature can be appended
      // after them, keeping the inherited order first.
      Vector features = new Vector(Arrays.asList(super.getFeatureList(feature, context)));
      features.add(this);
      return (ModelContributor[])features.toArray(new ModelContributor[features.size()]);
   }

   @Override
   public void addPhysics(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      // The inherited physics is added before the traction variables, so those variables are
      // defined alongside the superclass contributions.
      super.addPhysics(model, context, feature);
      BoundaryTractionVariables.addVacuumTraction(model, context, feature, false);
   }

   // Shell thickness for full-dimensional geometries, cross-section area otherwise
   @Override
   public void addSettings(SettingsForm form, ApplModeContext context) {
      // When the number of space dimensions equals the maximum, the geometry is full-dimensional.
      if(context.getNSDims() == context.getSDimMax()) {
         form.addVariable(MaxwellDB.Var.ds);
      } else {
         form.addVariable(MaxwellDB.Var.dA);
      }

   }

   @Override
   public void setDefaults(SettingsForm form, ApplModeContext context) {
      // Sets the default for whichever of the two variables the form holds, so it follows the
      // branch addSettings took. If the form holds neither, nothing is set.
      if(form.hasVariable(MaxwellDB.Var.ds.name())) {
         form.setDefault("ds", "1[cm]");
      } else if(form.hasVariable(MaxwellDB.Var.dA.name())) {
         form.setDefault("dA", "1[cm^2]");
      }

   }

   /**
    * The remaining form hooks do nothing for this feature.
    */
   @Override
   public void prepare(SettingsForm form, ApplModeContext context) {
   }

   @Override
   public void update(SettingsForm form, ApplModeContext context) {
   }

   @Override
   public void finish(SettingsForm form, ApplModeContext context) {
   }

   @Override
   public LicenseType[] licenseRequirements() {
      return new LicenseType[]{LicenseType.ELECTROMAGNETICS, LicenseType.MICROSYSTEMS};
   }

   @Override
   public EquationDisplay getEquations(StudyFeature study, PhysicsFeature feature, ApplModeContext context) {
      return new CurrentDensityEquation(study, feature, context);
   }
}
