/*
 * Defines the magnetic energy density on the feature's selection and, when the selection is not
 * empty, a global variable that integrates it. For frequency, eigenfrequency and the listed mode
 * analysis it uses the time-averaged 0.25 times B dotConj H; for stationary and transient it uses
 * the instantaneous 0.5 times B dot H. A second variable is defined as the same expression as the
 * density. For any other analysis the density stays null and nothing is defined.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.App;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.CouplingUtil;
import com.zentaria.applapi.VariableMaker;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Cpl;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;

public class EnergyDensityMaker
  implements VariableMaker
{
  public void addVariables(Appl2Model model, App appl, PhysicsFeature feature)
  {
    Expression B = model.variable(MaxwellDB.Var.B);

    Expression H = model.variable(MaxwellDB.Var.H);
    // Stays null for analysis types not listed below, which also skips the integral.
    Expression Wm = null;
    VariableInfo vi = model
      .variableInfo()
      .group(MaxwellDB.Res.EnergyAndPowerGroup.name()).add(true);
    if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, ModeAnalysisOperationProvider.ModeAnalysisID.a }))
    {
      Wm = model.defineVariable(MaxwellDB.Var.Wmav, B
        .dotConj(H)
        .times("0.25"), feature.selection(), vi);
      // Wav is defined as the same expression as Wmav, on the same selection.
      model.defineVariable(MaxwellDB.Var.Wav, Wm, feature.selection(), vi.add(true));
    }
    else if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Stationary, ComAnalysisID.Transient }))
    {
      Wm = model.defineVariable(MaxwellDB.Var.Wm, B
        .dot(H)
        .times("0.5"), feature.selection(), vi);
      // W is defined as the same expression as Wm.
      model.defineVariable(MaxwellDB.Var.W, Wm, feature.selection(), vi.add(true));
    }

    // Needs both a defined density and a non-empty selection, so an empty selection creates no
    // coupling operator.
    if ((Wm != null) && (!feature.selection().isEmpty())) {
      // Integration coupling over the feature selection for the total energy
      int tdim = model.getDimension();
      // The operator name joins "int" with the feature tag, so the name differs from one feature
      // tag to another.
      String opname = model.createOperatorName("int" + feature
        .tag(), appl
        .getSelectedFrameType(), tdim, true);

      Cpl intOp = CouplingUtil.createCoupling(appl, opname);

      intOp.set("opname", opname);

      String op = model
        .getOperatorPrefix() + opname;
      CouplingUtil.addCoupling(feature, intOp);
      // When the application has property d, the local expression Wm is multiplied by d before it
      // is integrated; the variables already defined keep the unscaled density.
      if (appl.hasProp(MaxwellDB.Var.d
        .name()))
      {
        Wm = Wm
          .multiply(model.variable(MaxwellDB.Var.d));
      }

      // The density is restricted to the model's space dimension and applied to the prefixed
      // operator name, so intWm evaluates through the coupling added above.
      model.defineGlobalVariable(MaxwellDB.Var.intWm, Wm
        .restrict(model.getSpaceDim(), appl.getSDimMax())
        .apply(op), vi.noEval(true));
    }
  }
}
