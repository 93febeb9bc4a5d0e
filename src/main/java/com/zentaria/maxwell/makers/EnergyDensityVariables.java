/*
 * Defines the electric energy density on the feature's selection, then integrates it into a global
 * total. Frequency, eigenfrequency and mode analyses use the time-averaged form, which is a
 * quarter of D·conj(E). Stationary and transient analyses use the instantaneous form, which is
 * half of D·E. When the selection is non-empty, the method builds an integration coupling named
 * after the feature tag and wraps the density in that operator. The operator name must be
 * registered before its prefixed name is used in the expression.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.CouplingUtil;
import com.zentaria.applapi.FeatureMaker;
import com.zentaria.applapi.util.QuantityUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.util.exceptions.FlException;

public class EnergyDensityVariables
  implements FeatureMaker
{
  public void apply(Appl2Model model, ApplModeContext context, PhysicsFeature feature) throws FlException {
    // E is taken as the feature's electric-field quantity variable, while D is the model's generic
    // D variable.
    Expression electricField = model.featureExpression(QuantityUtil.quantityVariable((ParameterContainer)feature, (IPhysicalQuantity)PhysicalQuantityID.ELECTRICFIELD, new String[0]), feature);

    Expression displacement = model.variable(MaxwellDB.Var.D);

    // Starts at zero so that, if no listed analysis is present, the integral still has a defined
    // integrand.
    Expression energyDensity = new Expression("0");

    VariableInfo variableInfo = model.variableInfo().group(MaxwellDB.Res.EnergyAndPowerGroup.name()).add(true);

    // Time-harmonic studies use the time-averaged energy density
    if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ModeAnalysisOperationProvider.ModeAnalysisID.ModeAnalysis })) {

      // The quarter factor combines the one-half of the electric energy with the one-half from
      // time-averaging harmonic fields.
      energyDensity = model.define(MaxwellDB.Var.Weav, displacement
          .dotConj(electricField).mulConst("0.25"), feature.selection(), variableInfo);

      // The averaged total energy density is set equal to the electric part alone here.
      model.define(MaxwellDB.Var.Wav, energyDensity, feature.selection(), variableInfo
          .add(true));
    }
    else if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Stationary, ComAnalysisID.Transient })) {

      energyDensity = model.define(MaxwellDB.Var.We, displacement
          .dot(electricField).mulConst("0.5"), feature.selection(), variableInfo);

      model.define(MaxwellDB.Var.W, energyDensity, feature.selection(), variableInfo.add(true));
    }

    if (energyDensity != null && !feature.selection().isEmpty()) {

      int entityDim = model.entityDim();

      // The operator name is "int" plus the feature tag, e.g. tag "ed1" gives "inted1", and it
      // integrates over the model's entity dimension.
      String operatorName = model.integrationOperator("int" + feature.tag(), context.getSelectedFrameType(), entityDim, true);

      Cpl cpl = CouplingUtil.createIntegration(context, operatorName);
      cpl.set("opname", operatorName);

      // Expressions must refer to the operator by its prefixed name, not by the bare name stored
      // in the coupling.
      String qualifiedOperatorName = model.operatorPrefix() + operatorName;

      CouplingUtil.applySelection(feature, cpl);

      // Scale by the out-of-plane thickness when the interface has one
      if (context.hasProp(MaxwellDB.Var.d.name())) {
        // Multiplying by the out-of-plane thickness turns an integral over a planar domain into a
        // volume quantity.
        energyDensity = energyDensity.times(model.variable(MaxwellDB.Var.d));
      }

      // The integrand is expressed in the model frame at the highest space dimension before being
      // passed to the integration operator.
      energyDensity = energyDensity.inFrame(model.frame(), context.getSDimMax()).applyFunction(qualifiedOperatorName);

      // The global intWe is marked not to be evaluated on its own.
      model.defineGlobal(MaxwellDB.Var.intWe, energyDensity, variableInfo
          .noEval(true));
    }
  }
}
