/*
 * Adds the conduction current to a charge-conservation model. For each frame, addCurrentEquations
 * adds the weak term Ji · (−∇ of the test of phi) × weight × thickness over the feature selection.
 * Frames come from the enclosing material feature when it has a material type parameter; otherwise
 * the feature uses its own material frame. createEquations builds the displayed
 * charge-conservation equations. In frequency, eigenfrequency or eigenvalue studies it also
 * relates Ji, or Jim when averaged, to E or Em.
 */
package com.zentaria.maxwell.electriccurrents;

import com.zentaria.applapi.Appl;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplUtil;
import com.zentaria.applapi.Contributor;
import com.zentaria.applapi.Equation;
import com.zentaria.applapi.EquationSet;
import com.zentaria.applapi.FeatureBase;
import com.zentaria.applapi.FeatureDefinition;
import com.zentaria.applapi.FeatureSetting;
import com.zentaria.applapi.Maker;
import com.zentaria.applapi.util.DefaultValueSetting;
import com.zentaria.applapi.util.FrameInfo;
import com.zentaria.applapi.util.SelectionUtil;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VariableExpression;
import com.zentaria.maxwell.constitutive.losses.ChargeConservationEquations;
import com.zentaria.maxwell.makers.ConductivityResource;
import com.zentaria.maxwell.makers.CurrentDensityAssigner;
import com.zentaria.maxwell.util.EQMDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.MaterialDB;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.EquationUtil;
import com.zentaria.physics.util.PhysicsConditions;
import com.zentaria.physics.util.PiezoDB;
import com.zentaria.util.license.LicenseType;

public class ElectricConductivity extends FeatureBase implements Contributor, Maker {
   public ElectricConductivity(Appl appl) {
      this(EQMDB.Res.ElectricalConductivity, appl);
   }

   public ElectricConductivity(ResourceDataBase name, Appl appl) {
      super(name, appl);
   }

   public int[] getDimensions(Appl appl, int index) {
      return new int[]{appl.getSDimMax()};
   }

   public Contributor[] getContributors(PhysicsFeature feature, Appl appl) {
      return new Contributor[]{this};
   }

   public IApplFeature.Type getType() {
      return IApplFeature.Type.CONTRIBUTING;
   }

   public Maker[] createContributions(PhysicsFeature feature, Appl appl) {
      // The assigner is built with true, unlike the no-argument CurrentDensityAssigner added by
      // ElectricalQuasistatic.
      return new Maker[]{new CurrentDensityAssigner(true)};
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   protected FeatureSetting[] createFeatureSettings() {
      // The electric field default is a three-component zero vector.
      return new FeatureSetting[]{new ConductivityResource(false, false, true), new DefaultValueSetting(PhysicalQuantityID.ELECTRICFIELD, new String[][]{new String[]{"0"}, new String[]{"0"}, new String[]{"0"}})};
   }

   public void setupModel(Appl2Model model, Appl appl, PhysicsFeature feature) {
   }

   public void addCurrentEquations(Appl2Model mod, Appl appl, PhysicsFeature feature) {
      // For example, in 3D a surface selection of dimension 2 gives bnd = 1, while a domain
      // selection of dimension 3 gives 0.
      int selectedDim = SelectionUtil.getDimension(feature.selection());
      // a selection one dimension below the space dimension is a boundary
      int bnd = appl.getNSDims() - 1 == selectedDim ? 1 : 0;
      if (!PhysicsConditions.isApplicable(mod)) {
         return;
      } else {
         // Thickness defaults to 1, and a d property on the application takes precedence. Only a
         // boundary without d uses ds, so a 3D domain with no d keeps a scale of 1.
         VariableExpression thickness = new VariableExpression("1");
         if (appl.getProp(MaxwellDB.Var.d.name()) != null) {
            thickness = mod.getVariable(MaxwellDB.Var.d);
         } else if (bnd != 0) {
            thickness = mod.getVariable(MaxwellDB.Var.ds);
         }

         FieldVariable phi = mod.getField(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
         FrameInfo[] frames;
         int count;
         int idx;
         FrameInfo frame;
         VariableExpression Ji;
         VariableExpression gradPhi;
         VariableExpression weight;
         // There is one contribution per frame, so a material with several frames adds the term
         // once in each frame.
         for(count = (frames = this.getFrames(feature)).length, idx = 0; idx < count; ++idx) {
            frame = frames[idx];
            Ji = mod.getVariable(MaxwellDB.Var.Ji, frame);
            if (bnd != 0) {
               // Boundaries use the tangential gradient and domains the full gradient; both are
               // negated.
               gradPhi = phi.test().tangentialGradient(frame).negate();
            } else {
               gradPhi = phi.test().gradient(frame).negate();
            }

            weight = mod.getVariable(VariableDB.ApiVar.weight);
            // Ji · (−∇ test phi) × weight, scaled by thickness, is added on this feature's
            // selection in the current frame.
            mod.addContribution(Ji.dot(gradPhi).times(weight).scale(thickness), feature.selection(), frame);
         }

      }
   }

   public void updateModel(Appl2Model model, Appl appl, PhysicsFeature feature) {
   }

   public boolean includeCoordinateSystemSetting() {
      return true;
   }

   @Override
   public FrameInfo[] getFrames(PhysicsFeature feat) {
      // The grandparent container is cast to PhysicsFeature. Its feature definition supplies the
      // frames only when it has a material type parameter.
      PhysicsFeature mat = (PhysicsFeature)feat.getContainer().getContainer();
      return mat.hasParam(MaterialDB.MatRes.materialType.name()) ? ((FeatureDefinition)mat.getApplfeature()).getFrames(mat) : new FrameInfo[]{ApplUtil.getFrame(feat, FrameType.material)};
   }

   public EquationSet createEquations(StudyFeature study, PhysicsFeature feat, Appl appl) {
      // Only an instance named ElectricalConductivity passes true; one built with another resource
      // name passes false.
      boolean isEC = feat.getApplfeatureID().equals(EQMDB.Res.ElectricalConductivity.name());
      ChargeConservationEquations equations = new ChargeConservationEquations(study, feat, (ApplModeContext) appl, isEC, new boolean[]{true, false});
      // In averaged studies the symbols Jim and Em replace Ji and E.
      boolean isAvg = PhysicsConditions.isAveraged(feat, study);
      String Jname = isAvg ? MaxwellDB.Var.Jim.symbol() : MaxwellDB.Var.Ji.symbol();
      String Ename = isAvg ? MaxwellDB.Var.Em.symbol() : MaxwellDB.Var.E.symbol();
      Physics physics = appl.getModelApplMode();
      boolean isFrequencyDomain = ApplUtil.isAnalysis(appl, study, physics, new AnalysisID[]{ComAnalysisID.Frequency}) || ApplUtil.isAnalysis(appl, study, physics, new AnalysisID[]{ComAnalysisID.Eigenfrequency}) || ApplUtil.isAnalysis(appl, study, physics, new AnalysisID[]{ComAnalysisID.Eigenvalue});
      if (isFrequencyDomain) {
         equations.add((new Equation(Jname)).append(" = ").append((new Equation()).dot(PiezoDB.Var.E.symbol(), Ename)));
      } else {
         // Other study types get the no-equation text in place of the current relation.
         equations.add(new Equation(EquationUtil.noEquationText()));
      }

      return equations;
   }

   public boolean useModelInputs() {
      return true;
   }
}
