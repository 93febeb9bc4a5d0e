/*
 * Adds a thin-layer shielding condition on internal boundaries for stationary studies, built on
 * the magnetic vector potential A. setupFeature declares A on the selection with a slit, and
 * defineEquations reads A on its "up" and "down" sides. The tangential jump of A, divided by mu0
 * times murbnd times the thickness ds, gives the surface currents Js1 and Js2. Their tangential
 * parts enter the weak form against each side's test function. defineVariables then adds the
 * magnitudes of those currents, and createFormulaDescriptions renders the two current formulas for
 * display.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.CompatibleInterface;
import com.zentaria.applapi.CoupledInterface;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.FeatureBase;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.Formula;
import com.zentaria.applapi.SubInterface;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.util.MaterialPropertyLink;
import com.zentaria.applapi.util.MaterialPropertyUtil;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

public class MagneticShieldingInterface extends FeatureBase
  implements CompatibleInterface, SubInterface, CoupledInterface
{
  public MagneticShieldingInterface(ApplContext env)
  {
    super(MaxwellDB.Res.MagneticShielding, env);
  }

  /**
   * One entity dimension below the space dimension count, so a 3D geometry yields 2 (boundaries)
   * and a 2D geometry yields 1 (edges).
   */
  public int[] getFeatureDimensions(ApplContext env, int meshNo)
  {
    return new int[] { env.getNSDims() - 1 };
  }

  public CompatibleInterface[] getCompatibleInterfaces(PhysicsFeature physicsFeature, ApplContext env)
  {
    return new CompatibleInterface[] { this };
  }

  public IApplFeature.Type getType() {
    return IApplFeature.Type.EXCLUSIVE;
  }

  public AnalysisID[] getValidAnalysisTypes(IApplMode appl) {
    return new AnalysisID[] { ComAnalysisID.Stationary };
  }

  public CoupledInterface[] getCoupledInterfaces(PhysicsFeature physicsFeature, ApplContext env)
  {
    return new CoupledInterface[] { this };
  }

  public LicenseType[] licenseRequirements()
  {
    return new LicenseType[] { LicenseType.e, 
      LicenseType.v };
  }

  /**
   * The murbnd material link comes first and this feature second, so the relative permeability can
   * be taken from a material as well as from the feature.
   */
  protected SubInterface[] getSubInterfaces()
  {
    MaterialPropertyLink link = 
      new MaterialPropertyLink(MaxwellDB.Var.murbnd, new ResourceDataBase[0]);
    return new SubInterface[] { link, this };
  }

  public void defineGroups(FeatureSettings p, ApplContext env)
  {
  }

  /**
   * These defaults are what defineEquations reads when nothing else is set: murbnd 1 and thickness
   * ds 0.01.
   */
  public void setDefaults(FeatureSettings p, ApplContext env)
  {
    p.setDefault(MaxwellDB.Var.murbnd.name(), "1");
    p.setDefault(MaxwellDB.Var.ds.name(), "0.01");
  }

  public void defineOptions(FeatureSettings p, ApplContext env)
  {
  }

  public void defineDisplayVariables(FeatureSettings p, ApplContext env)
  {
    p.addVariable(MaxwellDB.Var.ds);
  }

  public void setOptionLabels(FeatureSettings p, ApplContext env)
  {
  }

  /**
   * The order matters: thickness and murb are defined before vi is regrouped, and Js1 and Js2 must
   * be defined before defineVariables looks them up.
   */
  public void defineEquations(Appl2Model model, ApplContext env, PhysicsFeature feature)
  {
    // vi is one mutable object. The group call at 124 changes it in place, so ds lands in the
    // material group and Js1 and Js2 land in the currents group.
    VariableInfo vi = model.variableInfo().group(
      MaxwellDB.Res.MaterialPropsGroup.name());
    Expression thickness = 
      model.defineVariable(MaxwellDB.Var.ds, 
      model.parameter(
      MaxwellDB.Var.ds.name(), feature), 
      feature.selection(), vi);
    Expression murb = 
      model.materialProperty(
      MaterialPropertyUtil.propertyReference(feature, 
      MaxwellDB.Var.murbnd), feature, 
      model.variableInfo());
    Expression muzero = new Expression(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
    DependentVariable A = 
      model.dependentVariable(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL, new String[0]);
    Expression nup = new Expression(env.getSDim(model.getFrameType()), null, VariableDB.ApiVar.c.name(), VariableDB.ApiVar.c.size());
    Expression ndown = new Expression(env.getSDim(model.getFrameType()), null, VariableDB.ApiVar.b.name(), VariableDB.ApiVar.b.size());
    ExpressionUtil.normalize(nup);
    ExpressionUtil.normalize(ndown);
    Expression Aup = A.apply("up");
    Expression Adown = A.apply("down");
    // Removes the normal part: A - (A·n)n. For example, A=(1,2,3) with n=(0,0,1) gives (1,2,0).
    Expression Apup = Aup.minus(Aup.dot(nup).times(nup));
    Expression Apdown = Adown.minus(Adown.dot(ndown).times(ndown));
    vi.group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
    // Js1 = (Apdown - Apup)/(mu0·murb·ds), and Js2 is its exact negative. With murb 1, ds 0.01 and
    // a jump of 0.01 in x, Js1 is 1/mu0 in x.
    Expression Jsup = 
      model.defineVariable(MaxwellDB.Var.Js1, Apdown.minus(Apup).divide(muzero.times(murb).times(thickness)), 
      feature.selection(), vi);
    Expression Jsdown = 
      model.defineVariable(MaxwellDB.Var.Js2, Apup.minus(Apdown).divide(muzero.times(murb).times(thickness)), 
      feature.selection(), vi);
    // Each current mixes tangential vectors from both sides, so it is projected again onto the
    // tangent plane of the side it is tested on.
    Expression Jspup = Jsup.minus(Jsup.dot(nup).times(nup));
    Expression Jspdown = Jsdown.minus(Jsdown.dot(ndown).times(ndown));
    // Pairs the up current with the up test function and the down current with the down one,
    // adding one weak term on the selection.
    model.addWeakContribution(Jspup.dot(Apup.test()).plus(Jspdown.dot(Apdown.test())), 
      feature.selection(), new boolean[] { true });
  }

  /**
   * A is declared only when a stationary analysis is present, on the feature selection with
   * useSlit(true), which lets its up and down values differ.
   */
  public void setupFeature(Appl2Model model, ApplContext env, PhysicsFeature feature)
  {
    if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Stationary })) {
      DependentVariable vec = 
        model.dependentVariable(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL, new String[0]);
      VariableInfo vinfo = VariableInfo.shape(model.shape(vec.shapeFunction()), feature).id(
        PhysicalQuantityID.MAGNETICVECTORPOTENTIAL).useSlit(true);
      model.defineDependentVariable(vec, feature.selection(), vinfo);
    }
  }

  /**
   * Builds two LaTeX-style strings: Js1 equals (A2 - A1) over the product of mu0, murbnd and ds,
   * and Js2 equals (A1 - A2) over the same product.
   */
  public com.zentaria.applapi.FormulaDescriptions createFormulaDescriptions(StudyFeature studyFeature, PhysicsFeature feature, ApplContext env) {
    com.zentaria.applapi.FormulaDescriptions formulaDescs = new com.zentaria.applapi.FormulaDescriptions();
    Formula A1 = new Formula(MaxwellDB.Var.A.symbol()).appendText("_{\\textrm{1}}"); 
    Formula A2 = new Formula(MaxwellDB.Var.A.symbol()).appendText("_{\\textrm{2}}");
    Formula A1m2 = new Formula(); 
    Formula A2m1 = new Formula(); 
    A1m2.append(A2).subtract(A1); 
    A2m1.append(A1).subtract(A2);
    Formula magneticPermeability = new Formula(PhysicalConstantID.PERMEABILITY_OF_VACUUM.symbol()).appendText(MaxwellDB.Var.murbnd.symbol()).appendText(MaxwellDB.Var.ds.symbol());
    Formula Js1RHS = 
      new Formula().fraction(A1m2, magneticPermeability);
    Formula Js2RHS = 
      new Formula().fraction(A2m1, magneticPermeability);
    formulaDescs.add(
      new Formula().appendText(
      new StringBuilder(String.valueOf(MaxwellDB.Var.Js1.symbol())).append("=").append(Js1RHS.toString()).toString()));
    formulaDescs.add(
      new Formula().appendText(
      new StringBuilder(String.valueOf(MaxwellDB.Var.Js2.symbol())).append("=").append(Js2RHS.toString()).toString()));
    return formulaDescs;
  }

  /**
   * Relies on Js1 and Js2 already existing from defineEquations and defines their magnitudes in
   * the currents group.
   */
  public void defineVariables(Appl2Model model, ApplContext env, PhysicsFeature feature)
  {
    Expression Js1 = model.variable(MaxwellDB.Var.Js1);
    Expression Js2 = model.variable(MaxwellDB.Var.Js2);
    VariableInfo vi = model.variableInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
    model.defineVariable(MaxwellDB.Var.normJs1, Js1.magnitude(), feature.selection(), vi);
    model.defineVariable(MaxwellDB.Var.normJs2, Js2.magnitude(), feature.selection(), vi);
  }

  @Override
  public DomainType[] getDomainTypes(int activeIndex, ApplContext env)
  {
    return new DomainType[] { DomainType.g };
  }
}
