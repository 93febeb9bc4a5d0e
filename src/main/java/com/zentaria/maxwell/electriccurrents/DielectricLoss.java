/*
 * Defines a contributing subfeature for dielectric losses, sized to the application's maximum
 * space dimension. Its model work is handed to a DielectricLossMaker returned from three separate
 * factory methods. It adds no contributors, requires no license and does nothing on physics or
 * feature events. Its own name is appended both to the features it overwrites and to those that
 * overwrite it. Its equations are either the no-equation text or charge-conservation equations
 * extended by piezo loss equations.
 */
package com.zentaria.maxwell.electriccurrents;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.ApplEvent;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.Contributor;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.ModelMaker;
import com.zentaria.applapi.feature.AbstractFeature;
import com.zentaria.maxwell.constitutive.losses.ChargeConservationEquations;
import com.zentaria.maxwell.constitutive.losses.PiezoLossEquations;
import com.zentaria.maxwell.makers.sources.DielectricLossMaker;
import com.zentaria.maxwell.util.EQMDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.EquationUtil;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DielectricLoss extends AbstractFeature implements FeatureSetting {
   public DielectricLoss(Appl appl) {
      super(EQMDB.Res.DielectricLoss, appl);
   }

   public int[] getDimensions(Appl appl, int index) {
      return new int[]{appl.getSDimMax()};
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   public Contributor[] getContributors(PhysicsFeature feature, Appl appl) {
      return new Contributor[0];
   }

   public Maker[] createMakers(PhysicsFeature feature, Appl appl) {
      // createMakers, getMakers and getSettingsFeatures each create a fresh DielectricLossMaker
      // rather than sharing one instance.
      return new Maker[]{new DielectricLossMaker()};
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   public ModelMaker[] getMakers() {
      return new ModelMaker[]{new DielectricLossMaker()};
   }

   protected FeatureSetting[] getSettingsFeatures() {
      return new FeatureSetting[]{new DielectricLossMaker()};
   }

   /**
    * The event handlers do nothing; the class holds no fields that would need updating on these
    * events.
    */
   public void onPhysicsAdded(ApplEvent event, Appl appl) {
   }

   public void onPhysicsRemoved(ApplEvent event, Appl appl) {
   }

   public void onFeatureAdded(ApplEvent event, Appl appl) {
   }

   public void onFeatureRemoved(ApplEvent event, Appl appl) {
   }

   public void onFeatureUpdated(ApplEvent event, Appl appl) {
   }

   @Override
   public String[] getOverwrittenBy(IApplMode own, int apIdx) {
      // The inherited array is copied into an ArrayList because the list from Arrays.asList is
      // fixed size and rejects add.
      List ret = new ArrayList(Arrays.asList(super.getOverwrittenBy(own, apIdx)));
      ret.add(EQMDB.Res.DielectricLoss.name());
      return (String[])ret.toArray(new String[ret.size()]);
   }

   @Override
   public String[] getOverwrites(IApplMode own, int apIdx) {
      List ret = new ArrayList(Arrays.asList(super.getOverwrites(own, apIdx)));
      ret.add(EQMDB.Res.DielectricLoss.name());
      return (String[])ret.toArray(new String[ret.size()]);
   }

   public EquationSet createEquations(StudyFeature study, PhysicsFeature feat, Appl iAppl) {
      // The grandparent container is cast to PhysicsFeature. Equations are suppressed when that
      // container has P active or when the study is not dynamic.
      boolean noEquations = ((PhysicsFeature)feat.getContainer().getContainer()).isActive(MaxwellDB.Var.P.name()) || !EquationUtil.isDynamicStudy(study, feat, iAppl);
      if (noEquations) {
         return new EquationSet(new Equation(EquationUtil.noEquationText()));
      } else {
         // The flags true and {true, false} are passed to ChargeConservationEquations, and the
         // piezo loss set is then nested inside it.
         ChargeConservationEquations equations = new ChargeConservationEquations(study, feat, (ApplModeContext) iAppl, true, new boolean[]{true, false});
         equations.add(new PiezoLossEquations(study, feat, (ApplModeContext) iAppl));
         return equations;
      }
   }
}
