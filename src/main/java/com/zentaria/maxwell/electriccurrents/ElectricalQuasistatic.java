/*
 * Defines the electrical quasistatic domain feature on top of ChargeConservationBase, with
 * ElectricConductivity and DielectricLoss as subfeatures. It extends the inherited makers with a
 * current density assigner and resistive heating variables. It extends the inherited settings with
 * an identity default for b and a physics setting. Its equations are charge-conservation equations
 * with both array flags set, and the base class supplies frames only when the feature has a
 * material type parameter.
 */
package com.zentaria.maxwell.electriccurrents;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.util.DefaultValueSetting;
import com.zentaria.applapi.util.FrameInfo;
import com.zentaria.maxwell.constitutive.losses.ChargeConservationEquations;
import com.zentaria.maxwell.features.ChargeConservationBase;
import com.zentaria.maxwell.makers.CurrentDensityAssigner;
import com.zentaria.maxwell.makers.ResistiveHeatingVariables;
import com.zentaria.maxwell.util.EQMDB;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.MaterialDB;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.makers.PhysicsSetting;
import com.zentaria.physics.util.SolidDomainDB;

import java.util.Arrays;
import java.util.Vector;

public class ElectricalQuasistatic extends ChargeConservationBase {
   public ElectricalQuasistatic(Appl appl) {
      super(EQMDB.Res.ElectricalQuasistaticModel.name(), EQMDB.Res.ElectricalQuasistaticModel.descr(), EQMDB.Res.ElectricalQuasistaticModel.shortName(), appl);
   }

   @Override
   public FrameInfo[] getFrames(PhysicsFeature feat) {
      return feat.hasParam(MaterialDB.MatRes.materialType.name()) ? super.getFrames(feat) : new FrameInfo[]{ApplUtil.getFrame(feat, FrameType.material)};
   }

   public FeatureDefinition[] createSubfeatures(Appl appl) {
      return new FeatureDefinition[]{new ElectricConductivity(appl), new DielectricLoss(appl)};
   }

   @Override
   public Maker[] createMakers(PhysicsFeature feat, Appl appl) {
      // Inherited makers stay first and the two extras follow; a Vector copy is used because the
      // Arrays.asList view is fixed size.
      Vector list = new Vector(Arrays.asList(super.createMakers(feat, appl)));
      list.add(new CurrentDensityAssigner());
      list.add(new ResistiveHeatingVariables());
      return (Maker[])list.toArray(new Maker[0]);
   }

   @Override
   protected FeatureSetting[] getSettingsFeatures() {
      // The nine-entry default has ones at positions 0, 4 and 8, forming a 3×3 identity.
      Vector list = new Vector(Arrays.asList(super.getSettingsFeatures()));
      // identity tensor as default value
      list.add(new DefaultValueSetting(SolidDomainDB.Var.b, new String[][]{new String[]{"1"}, new String[]{"0"}, new String[]{"0"}, new String[]{"0"}, new String[]{"1"}, new String[]{"0"}, new String[]{"0"}, new String[]{"0"}, new String[]{"1"}}));
      list.add(new PhysicsSetting(false));
      return (FeatureSetting[])list.toArray(new FeatureSetting[0]);
   }

   @Override
   public EquationSet createEquations(StudyFeature study, PhysicsFeature feat, Appl iAppl) {
      // This passes {true, true}, whereas DielectricLoss and ElectricConductivity pass {true,
      // false}.
      return new ChargeConservationEquations(study, feat, (ApplModeContext) iAppl, true, new boolean[]{true, true});
   }

   @Override
   protected boolean usesEdgeFrame() {
      // Reports to the base class that this feature uses an edge frame.
      return true;
   }
}
