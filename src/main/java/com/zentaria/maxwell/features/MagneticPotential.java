/*
 * Imposes a prescribed vector potential A = A0 on boundaries, as a variant of magnetic insulation
 * built on its resource. It exposes A0 as its only setting and allows exterior, interior and pair
 * boundaries. It needs no license beyond the interface's and shows a single equation.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.SettingsForm;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class MagneticPotential extends MagneticInsulation implements SettingsProvider {
   public MagneticPotential(ApplModeContext context) throws FlException {
      // Passes its own resource to the magnetic insulation superclass.
      super(MaxwellDB.Res.MagneticPotential, context);
   }

   @Override
   protected SettingsProvider[] getSettingsFeatures() {
      // Replaces the settings providers with this class alone, so the form shows only A0.
      return new SettingsProvider[]{this};
   }

   public boolean includeCoordinateSystemSetting() {
      // Asks for a coordinate system choice, against which A0's components are entered.
      return true;
   }

   public void addSettings(SettingsForm form, ApplModeContext context) {
      // The A0 vector input is shown in full.
      form.addVariable(MaxwellDB.Var.A0).setShowFull(true);
   }

   public void finish(SettingsForm form, ApplModeContext context) {
   }

   public void prepare(SettingsForm form, ApplModeContext context) {
   }

   public void setDefaults(SettingsForm form, ApplModeContext context) {
   }

   public void update(SettingsForm form, ApplModeContext context) {
   }

   @Override
   public DomainType[] getDomainTypes(int dim, ApplModeContext context) {
      // PAIR lets the condition apply across identity pairs as well as exterior and interior
      // boundaries.
      return new DomainType[]{DomainType.EXTERIOR, DomainType.INTERIOR, DomainType.PAIR};
   }

   @Override
   public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   @Override
   public EquationDisplay getEquations(StudyFeature study, PhysicsFeature feature, ApplModeContext context) {
      String potentialName = VectorFormulas.getMagneticPotential(context);
      EquationDisplay display = new EquationDisplay();
      EquationBuilder equation = new EquationBuilder();
      // The left side uses the interface's potential symbol and the right side uses A0.
      equation.vector(potentialName).append(" = ").vector(MaxwellDB.Var.A0.symbol()).complete();
      display.addEquation(equation);
      return display;
   }
}
