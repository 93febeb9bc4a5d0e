/*
 * Models a thin gap of low relative permittivity on interior boundaries as a jump condition on the
 * electric potential. The normal displacement on each side is set by the potential difference
 * across the gap. getJumpExpression builds that flux from the gap thickness d and the boundary
 * relative permittivity. The nested InitialValues provider adds d and supplies both defaults,
 * while a VariableSetting adds the permittivity input. addPhysics adds only vacuum traction
 * variables.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.EquationBuilder;
import com.zentaria.applapi.EquationDisplay;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsForm;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.applapi.util.FeatureVariables;
import com.zentaria.applapi.util.VariableSetting;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.makers.BoundaryTractionVariables;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.boundary.JumpBoundaryCondition;
import com.zentaria.util.license.LicenseType;

public class ThinLowPermittivityGap extends JumpBoundaryCondition implements ModelContributor {
   public ThinLowPermittivityGap(ApplModeContext context) {
      // The jump acts on the electric potential only, which getJumpExpression receives as its
      // quantity.
      super(MaxwellDB.Res.ThinLowPermittivityGap, context, new IPhysicalQuantity[]{PhysicalQuantityID.ELECTRICPOTENTIAL});
   }

   public ModelContributor[] getFeatureList(PhysicsFeature feature, ApplModeContext context) {
      return new ModelContributor[]{this};
   }

   public LicenseType[] licenseRequirements() {
      return new LicenseType[0];
   }

   protected SettingsProvider[] getSettingsFeatures() {
      // Permittivity input with no extra resources attached.
      VariableSetting permittivitySetting = new VariableSetting(MaxwellDB.Var.epsilonrbnd, new ResourceDataBase[0]);
      // InitialValues comes first, so the thickness appears before the permittivity.
      return new SettingsProvider[]{new ThinLowPermittivityGap.InitialValues(), permittivitySetting};
   }

   // (V_down - V_up) / d * epsilon_r * epsilon_0
   protected Expression getJumpExpression(Appl2Model model, ApplModeContext context, PhysicsFeature feature, IPhysicalQuantity quantity) {
      // Worked example: with the down side at 1 and the up side at 0, d = 5e-3 and epsilonrbnd =
      // 1e-2. Then 1 / 5e-3 = 200, and 200 * 1e-2 = 2, so the result is 2 * epsilon0 ≈ 1.77e-11.
      FieldVariable potential = model.getDependentVariable(quantity, new String[0]);
      Expression thickness = model.getFeatureExpression(MaxwellDB.Var.d.name(), feature);
      Expression vacuumPermittivity = new Expression(PhysicalConstantID.PERMITTIVITY_OF_VACUUM.varName());
      // Reads the permittivity under the feature-scoped name that the VariableSetting defines,
      // typed as the model's expression type.
      Expression relativePermittivity = model.getTypedExpression(FeatureVariables.scopedName(feature, MaxwellDB.Var.epsilonrbnd), feature, model.getExpressionType());
      return potential.onSide("down").minus(potential.onSide("up")).div(thickness).times(relativePermittivity.times(vacuumPermittivity));
   }

   public void addPhysics(Appl2Model model, ApplModeContext context, PhysicsFeature feature) {
      // Vacuum traction variables on the gap boundaries.
      BoundaryTractionVariables.addVacuumTraction(model, context, feature, false);
   }

   public EquationDisplay getEquations(StudyFeature study, PhysicsFeature feature, ApplModeContext context) {
      String potentialName = VectorFormulas.getElectricPotential(context);
      EquationDisplay display = new EquationDisplay();
      EquationBuilder lhs1 = new EquationBuilder();
      EquationBuilder lhs2 = new EquationBuilder();
      EquationBuilder rhs1 = new EquationBuilder();
      EquationBuilder rhs2 = new EquationBuilder();
      // Two equations are shown, one per side, each with the potential difference taken from its
      // own side, so the signs are opposite.
      lhs1.dot(VariableDB.ApiVar.n.symbol(), MaxwellDB.Var.D.symbol()).append("_1 =");
      rhs1.fraction((new EquationBuilder()).append("\\epsilon_0").append(MaxwellDB.Var.epsilonrbnd.symbol()).toString(), MaxwellDB.Var.d.symbol());
      rhs1.append("(").append(potentialName).append("_1 -").append(potentialName).append("_2)");
      lhs2.dot(VariableDB.ApiVar.n.symbol(), MaxwellDB.Var.D.symbol()).append("_2 =");
      rhs2.fraction((new EquationBuilder()).append("\\epsilon_0").append(MaxwellDB.Var.epsilonrbnd.symbol()).toString(), MaxwellDB.Var.d.symbol());
      rhs2.append("(").append(potentialName).append("_2-").append(potentialName).append("_1)");
      display.addEquation(lhs1.append(rhs1.complete()));
      display.addEquation(lhs2.append(rhs2.complete()));
      return display;
   }

   public boolean useModelInputs() {
      // Lets model inputs feed this feature's expressions.
      return true;
   }

   private static class InitialValues implements SettingsProvider {
      private InitialValues() {
      }

      public void prepare(SettingsForm form, ApplModeContext context) {
      }

      public void setDefaults(SettingsForm form, ApplModeContext context) {
         // Defaults for both inputs, although this provider adds only d to the form; epsilonrbnd
         // comes from the VariableSetting.
         form.setDefault(MaxwellDB.Var.epsilonrbnd.name(), "1e-2");
         form.setDefault(MaxwellDB.Var.d.name(), "5e-3");
      }

      public void update(SettingsForm form, ApplModeContext context) {
      }

      public void addSettings(SettingsForm form, ApplModeContext context) {
         form.addVariable(MaxwellDB.Var.d);
      }

      public void finish(SettingsForm form, ApplModeContext context) {
      }
   }
}
