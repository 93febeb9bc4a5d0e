/*
 * Builds the per-port mode fields and the terms a port adds to a mode or frequency problem.
 * addVariables registers a vector field named from Ebm plus the port name, and usually a scalar
 * field from nebm. addDefinitions finds these fields by the same scoped names and defines derived
 * quantities with the suffix "_" plus the port name. In a boundary-mode study where the feature is
 * solved for, it also defines the current J and the propagation term alphaport. addPortEquations
 * reads J, dHdt and alphaport back with that same suffix to build a weak form and constraints. The
 * scope, port name and suffix must match across all three methods, or the lookups fail to meet.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeBase;
import com.zentaria.applapi.ApplModeInfo;
import com.zentaria.applapi.ApplModeUtil;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.MaterialNaming;
import com.zentaria.applapi.Naming;
import com.zentaria.applapi.PrefixNaming;
import com.zentaria.applapi.VariableContributor;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.VectorVariable;
import com.zentaria.maxwell.features.PortPhysicsInterface;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.analysis.IAnalysisOperation;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.nativeutil.ExpressionParser;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.physics.util.StudyUtil;
import com.zentaria.util.exceptions.FlException;

/**
 * Holds no state; every method derives what it needs from the model, the mode and the feature it
 * is given.
 */
public class PortFieldMaker
  implements EquationContributor, VariableContributor
{
  public void addPortEquations(Appl2Model model, ApplModeInfo mode, PhysicsFeature feature)
  {
    // Port equations are added only when isModeAnalysis holds, that is a boundary-mode study in
    // which this feature is solved for.
    if (isModeAnalysis(mode, model.getStudyFeature(), feature))
    {
      String portName = feature.getString(PhysicsDB.Res.aR.name());
      // For a port named "1", the suffix is "_1". It must equal the suffix that addDefinitions
      // used, so that getFeatureVariable finds alphaport, J and dHdt.
      String suffix = "_" + portName;
      String scope = model.getScope();
      FieldVariable modeField = model.getVariables().findField(scope + MaxwellDB.Var.Ebm.name() + portName, feature);
      Expression modeFieldValue = modeField.getValue();
      Expression alpha = model.getFeatureVariable(MaxwellDB.Var.alphaport, suffix, feature.selection());
      // The normal field is absent when addVariables dropped it for out-of-plane components. A
      // zero scalar and a zero vector then take its place in the terms below.
      FieldVariable normalField = model.getVariables().findField(scope + MaxwellDB.Var.nebm.name() + portName, feature);
      Expression normalTerm;
      Expression normalGradientTerm;
      if (normalField != null)
      {
        // Both terms here use the negated alpha, while addDefinitions scales by alpha itself.
        normalTerm = normalField.getValue().times(alpha.negate());
        normalGradientTerm = normalField.getValue().gradient(mode.getSDim(model.getFrameType())).times(alpha.negate());
      }
      else
      {
        normalTerm = new Expression("0");
        normalGradientTerm = ExpressionUtil.zeroVector(mode.getSDim(FrameType.spatial));
      }
      Expression current = model.getFeatureVariable(MaxwellDB.Var.J, suffix, feature.selection());
      Expression dHdt = model.getFeatureVariable(MaxwellDB.Var.dHdt, suffix, feature.selection());
      Expression iOmega = model.getVariable(VariableDB.ApiVar.i);
      Expression direction = model.getVariable(VariableDB.ApiVar.a);
      // curl = curl(E) − alpha·(a × E) + a × grad(normal term), where E is the mode field and a is
      // the model variable a.
      Expression curl = modeFieldValue.curl(mode.getSDim(model.getFrameType())).plus(alpha.negate().times(direction.cross(modeFieldValue))).plus(direction.cross(normalGradientTerm));
      // weak form = −mu0 · (−dHdt·curl + i·J·(E + a·normalTerm)), where mu0 is referenced by the
      // variable name of the vacuum-permeability constant.
      Expression weakForm = new Expression(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName()).negate().times(dHdt.negate().dot(curl).plus(iOmega.times(current.dot(modeFieldValue.plus(direction.times(normalTerm))))));
      model.addWeakForm(weakForm, feature.selection(), new boolean[] { true });
      // Constraints are added only after the weak form, and only on the port boundary selection.
      addConstraints(model, feature, mode, modeField, normalField);
    }
  }

  public void addVariables(Appl2Model model, ApplModeInfo mode, PhysicsFeature feature)
  {
    String portName = feature.getString(PhysicsDB.Res.aR.name());
    String scope = model.getScope();
    // Components of the vector field are named with the prefix "t", with an empty tag and suffix.
    Naming naming = new PrefixNaming(model).setTag("").setSuffix("").setPrefix("t");
    FieldVariable modeField = new VectorVariable(mode.getSDim(FrameType.spatial), mode.getFrame(FrameType.spatial), naming, MaxwellDB.Var.Ebm.name() + portName);
    FieldVariable normalField = new FieldVariable(mode.getFrame(FrameType.spatial), MaxwellDB.Var.nebm.name() + portName);
    // When the components property is "inplane", only in-plane components are kept. When it is
    // "outofplane", the vector becomes out-of-plane and the normal field is dropped. Any other
    // value, or no property at all, keeps both fields unchanged.
    if (mode.hasProp(MaxwellDB.Res.components.name()))
    {
      String components = mode.getModelApplProp(MaxwellDB.Res.components.name()).getString(MaxwellDB.Res.components.name());
      if (components.equals(MaxwellDB.Res.inplane.name()))
        ExpressionUtil.setInPlane(modeField);
      else if (components.equals(MaxwellDB.Res.outofplane.name()))
      {
        ExpressionUtil.setOutOfPlane(modeField);
        normalField = null;
      }
    }
    // Both fields take the model scope, so they can later be found under scope + name.
    modeField.setScope(scope);
    // Both fields start from the field info of the model's default field index and get their own
    // unit and description.
    int fieldIndex = model.getDefaultFieldIndex();
    model.addField(modeField, feature.selection(), model.getFieldInfo(fieldIndex).unit(MaxwellDB.Var.Ebm.spec().getUnit(feature)).description(MaxwellDB.Var.Ebm.descr()));
    if (normalField != null)
    {
      normalField.setScope(scope);
      model.addField(normalField, feature.selection(), model.getFieldInfo(fieldIndex).unit(MaxwellDB.Var.nebm.spec().getUnit(feature)).description(MaxwellDB.Var.nebm.descr()));
    }
  }

  public void addDefinitions(Appl2Model model, ApplModeInfo mode, PhysicsFeature feature)
  {
    String portName = feature.getString(PhysicsDB.Res.aR.name());
    String suffix = "_" + portName;
    String scope = model.getScope();
    FieldVariable modeField = model.getVariables().findField(scope + MaxwellDB.Var.Ebm.name() + portName, feature);
    FieldVariable normalField = model.getVariables().findField(scope + MaxwellDB.Var.nebm.name() + portName, feature);
    if (normalField == null)
      normalField = new FieldVariable(mode.getFrame(FrameType.spatial), "0");
    Expression alpha = model.getFeatureVariable(MaxwellDB.Var.alphaport, suffix, feature.selection());
    Expression normalTerm = normalField.times(alpha);
    Expression normalGradientTerm = normalField.gradient(mode.getSDim(model.getFrameType())).times(alpha);
    // This plot-hidden info is shared by tE0mode, dHdt, tH0mode and alphaport.
    VariableInfo hiddenInfo = model.createVariableInfo().doPlot(false);
    Expression direction = model.getVariable(VariableDB.ApiVar.a);
    model.defineVariable(MaxwellDB.Var.tE0mode, suffix, modeField, feature.selection(), new VariableInfo[] { hiddenInfo });
    VariableInfo electricInfo = model.createVariableInfo().group(MaxwellDB.Res.ElectricGroup.name());
    model.defineVariable(MaxwellDB.Var.normEbm, suffix, modeField.norm(), feature.selection(), new VariableInfo[] { electricInfo });
    // negatedCurl = −(curl(E) + alpha·(a × E) + a × grad(alpha·normal)).
    Expression negatedCurl = modeField.curl(mode.getSDim(model.getFrameType())).plus(alpha.times(direction.cross(modeField))).plus(direction.cross(normalGradientTerm)).negate();
    Expression mu0 = model.getConstant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
    Expression epsilon0 = model.getConstant(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);
    MaterialNaming materialNaming = new MaterialNaming(model, mode.getSDimMax());
    Expression epsilonr = new Expression(mode.getSDim(model.getFrameType()), materialNaming, MaxwellDB.Var.epsilonr.name(), MaxwellDB.Var.epsilonr.size());
    Expression sigma = new Expression(mode.getSDim(model.getFrameType()), materialNaming, MaxwellDB.Var.sigma.name(), MaxwellDB.Var.sigma.size());
    Expression murinv = new Expression(mode.getSDim(model.getFrameType()), materialNaming, MaxwellDB.Var.murinv.name(), MaxwellDB.Var.murinv.size());
    // dHdt = murinv / mu0 · negatedCurl. The returned expression is reused directly for tH0mode.
    Expression dHdt = model.defineVariable(MaxwellDB.Var.dHdt, suffix, murinv.divide(mu0).times(negatedCurl), feature.selection(), new VariableInfo[] { hiddenInfo });
    Expression iOmega = model.getVariable(VariableDB.ApiVar.i);
    // tH0mode = a × ((dHdt / i) × a).
    model.defineVariable(MaxwellDB.Var.tH0mode, suffix, direction.cross(dHdt.divide(iOmega).cross(direction)), feature.selection(), new VariableInfo[] { hiddenInfo });
    if (isModeAnalysis(mode, model.getStudyFeature(), feature))
    {
      // J = sigma·E + i·eps0·epsr·E + (sigma + i·eps0·epsr)·a·normalTerm.
      Expression current = sigma.times(modeField).plus(iOmega.times(epsilon0).times(epsilonr).times(modeField)).plus(sigma.plus(iOmega.times(epsilon0).times(epsilonr)).times(direction.times(normalTerm)));
      // The same info object already passed for normEbm is moved to the currents group here,
      // before J is defined.
      electricInfo.group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
      model.defineVariable(MaxwellDB.Var.J, suffix, current, feature.selection(), new VariableInfo[] { electricInfo });
      // alphaport is defined globally as −root.lambda, so alpha follows the eigenvalue being
      // solved for.
      model.defineVariable(MaxwellDB.Var.alphaport, suffix, new Expression("-root.lambda"), model.getGlobalSelection(), new VariableInfo[] { hiddenInfo });
    }
    else if (model.isAnalysis(new AnalysisID[] { ComAnalysisID.Frequency, ModeAnalysisOperationProvider.ModeAnalysisID.Mode, ModeAnalysisOperationProvider.ModeAnalysisID.BoundaryMode }))
    {
      String portFrequency = feature.getString(MaxwellDB.Res.PortFreq.name());
      try
      {
        portFrequency = ExpressionParser.parse(portFrequency);
      }
      catch (FlException exception)
      {
        // If the port frequency text fails to parse, 1 GHz is used instead.
        portFrequency = "1[GHz]";
      }
      // portOmega = 2·pi·f; for example, 1[GHz] gives about 6.28e9 rad/s.
      Expression portOmega = new Expression(portFrequency).multiply("2*pi");
      iOmega = model.getVariable(VariableDB.ApiVar.i).divideBy("i");
      Expression potential = model.getVariable(PhysicsDB.Var.A);
      // scaledPotential = A / (i / "i") · portOmega.
      Expression scaledPotential = potential.divide(iOmega).times(portOmega);
      // The eigenvalue passed in is the negated LambdaPort expression.
      Expression portAlpha = sqrtWaveTerm("TE", new Expression(feature.getString(MaxwellDB.Res.LambdaPort.name())).negate(), scaledPotential, potential);
      model.defineVariable(MaxwellDB.Var.alphaport, suffix, portAlpha, model.getGlobalSelection(), new VariableInfo[] { hiddenInfo });
    }
  }

  /**
   * Returns s·sqrt(λ² + scaled² − reference²), where λ is the eigenvalue; the first argument is
   * not used. Worked example: for λ = 1 − 2i, Re·Im = −2 < 0, so s = −1; for λ = 3, the product is
   * 0, so s = 1.
   */
  private Expression sqrtWaveTerm(String modeType, Expression eigenvalue, Expression scaled, Expression reference)
  {
    // The sign of Re*Im of the eigenvalue chooses the branch of the square root
    Expression negativeProduct = eigenvalue.apply("real").times(eigenvalue.apply("imag")).binaryOp("<", new Expression("0"));
    return ExpressionUtil.callFunction("if", new Expression[] { negativeProduct, new Expression("-1"), new Expression("1") }).times(eigenvalue.pow("2").negate().minus(scaled.pow("2")).plus(reference.pow("2")).negate().apply("sqrt"));
  }

  /**
   * Returns true only when the study is of the BoundaryMode type, the study is not null, and the
   * feature is solved for in the study's operation; every other case returns false.
   */
  public static boolean isModeAnalysis(ApplModeInfo mode, StudyFeature study, PhysicsFeature feature)
  {
    if (ApplModeUtil.isStudyOfType(mode, study, feature, new AnalysisID[] { ModeAnalysisOperationProvider.ModeAnalysisID.BoundaryMode }))
    {
      if ((study != null) && (StudyUtil.isSolvedFor(feature, (IAnalysisOperation)study.getOperation())))
        return true;
      return false;
    }
    return false;
  }

  /**
   * When the port boundary selection is not empty, the mode field is constrained to its own value
   * there, and the normal field too when present. An empty selection adds nothing.
   */
  private void addConstraints(Appl2Model model, PhysicsFeature feature, ApplModeInfo mode, FieldVariable modeField, FieldVariable normalField)
  {
    Selection selection = PortPhysicsInterface.getPortBoundarySelection(feature, (ApplModeBase) mode);
    if (!selection.isEmpty())
    {
      model.addConstraint(modeField, modeField.getValue(), selection, VariableInfo.constraint(modeField.getName(), feature));
      if (normalField != null)
        model.addConstraint(normalField, normalField.getValue(), selection, VariableInfo.constraint(normalField.getName(), feature));
    }
  }
}
