/*
 * Applies a prescribed surface current density Js0 on boundaries one dimension below the model's
 * highest dimension. The input is projected onto its tangential part and exposed as variable Js in
 * the currents group. The same expression is also added to the weak form as a dot product with the
 * test function of the configured quantity. When that quantity is not the magnetic vector
 * potential, the current is first multiplied by the inverse of mu0·i·omega. With
 * useElectricPotential set, a second weak term pairs Js with the gradient of the electric
 * potential test function, and a second displayed equation is produced.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DimensionProvider;
import com.zentaria.applapi.ApplFeature;
import com.zentaria.applapi.Formula;
import com.zentaria.applapi.FormulaList;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsDefinitions;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.EVAL;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class SurfaceCurrent
  extends ApplFeature
  implements DimensionProvider, SettingsProvider, ModelContributor
{
  /**
   * Field whose test function receives the weak contribution; its ID also decides whether the
   * 1/(mu0·i·omega) scaling applies.
   */
  private IPhysicalQuantity quantity;
  /**
   * Set only through the four-argument constructors; it adds the electric potential weak term and
   * the second formula.
   */
  protected boolean useElectricPotential = false;

  public SurfaceCurrent(ApplContext env, IPhysicalQuantity quantity)
    throws FlException
  {
    // The two-argument form leaves useElectricPotential false.
    this(env, quantity, false);
  }

  public SurfaceCurrent(ApplContext env, IPhysicalQuantity quantity, boolean useElectricPotential)
    throws FlException
  {
    // Public constructors fix the resource to MaxwellDB.Res.SurfaceCurrent, while subclasses can
    // pass another resource through the protected constructors.
    this(MaxwellDB.Res.SurfaceCurrent, 
      env, 
      quantity, 
      useElectricPotential);
  }

  protected SurfaceCurrent(ResourceDataBase res, ApplContext env, IPhysicalQuantity quantity, boolean useElectricPotential)
  {
    this(res, env, quantity);
    // Assigned after the chained constructor, which stores only the resource, env and quantity.
    this.useElectricPotential = useElectricPotential;
  }

  protected SurfaceCurrent(ResourceDataBase res, ApplContext env, IPhysicalQuantity quantity)
  {
    super(res, env);
    this.quantity = quantity;
  }

  public LicenseType[] requiredLicenses(IApplMode mode) {
    // Names the MAXWELL license here, while licenseRequirements further down returns an empty
    // array.
    return new LicenseType[] { LicenseType.MAXWELL };
  }

  public DimensionProvider[] getContributingFeatures(PhysicsFeature currentFeature, ApplContext env)
  {
    return new DimensionProvider[] { this };
  }

  public ModelContributor[] getContributors(PhysicsFeature currentFeature, ApplContext env) {
    return new ModelContributor[] { this };
  }

  public int[] getSpatialDims(ApplContext env, int defaultSDim)
  {
    // Returns one below the maximum dimension, so a 3D model gives 2 and the feature sits on
    // boundaries.
    return new int[] { env.getSDimMax() - 1 };
  }

  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }

  public SettingsProvider[] getSettingsProviders() {
    return new SettingsProvider[] { this };
  }

  public boolean includeCoordinateSystemSetting() {
    return true;
  }

  public void defineVariables(Appl2Model model, ApplContext env, PhysicsFeature currentFeature)
  {
    Expression jsVar = buildCurrentExpression(model, env, currentFeature, EVAL.VARIABLES);
    VariableInfo vi = model.variableInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name()).add(true);
    // Js uses the same tangential expression as the weak form, but built in VARIABLES mode.
    model.defineVariable(MaxwellDB.Var.Js, jsVar, currentFeature.selection(), vi);
  }

  public void beginVariables(SettingsDefinitions vars, ApplContext env)
  {
  }

  public void endVariables(SettingsDefinitions vars, ApplContext env)
  {
  }

  public void checkVariables(SettingsDefinitions vars, ApplContext env) {
  }

  public void setupVariables(SettingsDefinitions varsDefinitions, ApplContext env) {
    varsDefinitions.get(MaxwellDB.Var.Js0).setShowFull(true);
  }

  public void resetVariables(SettingsDefinitions vars, ApplContext env) {
  }

  public void defineWeakContributions(Appl2Model model, ApplContext env, PhysicsFeature currentFeature)
  {
    QuantityVariable var = model.quantityVariable(this.quantity, new String[0]);
    Expression jsVar = buildCurrentExpression(model, env, currentFeature, EVAL.WEAK);
    Expression mu = model.constant(PhysicalConstantID.PERMEABILITY_OF_VACUUM);
    // For the vector potential the factor is 1, so the term is Js·test(A). For any other quantity,
    // Js is multiplied by the inverse of mu0·i·omega.
    Expression expr = jsVar.times(this.quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL) ? 
      new Expression("1") : 
      mu.times(model.apiVariable(VariableDB.ApiVar.iomega)).inverse());

    // onDimension limits the term to dimension sdimMax - 1 of the model geometry.
    model.addWeak(expr.dot(var.test())
      .onDimension(env.getSDim(model.geometry()), env.getSDimMax() - 1), 
      currentFeature.selection(), new boolean[0]);
    if (this.useElectricPotential) {
      // The potential test function is differentiated in the model frame, so the surface current
      // also enters the potential equation.
      Expression phi = model.quantityVariableById(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]).test().gradient(model.frame());
      model.addWeak(jsVar.dot(phi).onDimension(env.getSDim(model.geometry()), env.getSDimMax() - 1), currentFeature.selection(), 
        new boolean[0]);
    }
  }

  public void defineExtraConstraints(Appl2Model model, ApplContext env, PhysicsFeature currentFeature)
  {
  }

  public LicenseType[] licenseRequirements()
  {
    return new LicenseType[0];
  }

  protected Expression buildCurrentExpression(Appl2Model model, ApplContext env, PhysicsFeature currentFeature, EVAL buildMode)
  {
    // The projection n × (Js0 × n) removes the normal part. With n = (0,0,1) and Js0 = (1,2,5),
    // Js0 × n = (2,-1,0), and n × (2,-1,0) = (1,2,0).
    Expression expression = model.featureInput(MaxwellDB.Var.Js0.name(), currentFeature);
    Expression normal = model.apiVariable(VariableDB.ApiVar.normal);

    // linper is applied to the raw input before projection, so the projected result carries the
    // operator.
    if (FeatureUtil.isLinearPerturbation(currentFeature)) {
      expression = expression.applyOperator("linper");
    }

    // n x (Js0 x n)
    return normal.cross(expression.cross(normal));
  }

  public FormulaList describeFormulas(StudyFeature studyFeature, PhysicsFeature forMode, ApplContext env) {
    FormulaList result = new FormulaList();
    Formula eq1 = new Formula();
    // The first equation is always produced: the pair cross term of H equals Js0.
    eq1.append(VectorFormulas.pairCrossTerm(MaxwellDB.Var.H
      .symbol())).append(" = ")
      .appendVectorSymbol(MaxwellDB.Var.Js0.symbol());

    result.add(eq1);

    if (this.useElectricPotential) {
      Formula eq2 = new Formula();
      // This equation is added only with useElectricPotential, giving the product of the normal
      // and J equal to Js0.
      eq2.appendProduct(VariableDB.ApiVar.normal
        .symbol(), MaxwellDB.Var.J.symbol())
        .append(" = ")
        .appendGroup(new Formula().appendSymbol(MaxwellDB.Var.Js0.symbol()));

      result.add(eq2);
    }

    return result;
  }
}
