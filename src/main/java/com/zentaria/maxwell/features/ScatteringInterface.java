/*
 * Adds a scattering boundary condition whose weak term depends on the wave type, the optional
 * incident field and the material values on the boundary. The constructor stores the physical
 * quantity. If that quantity is the magnetic vector potential, defineEquations works on the
 * negated time derivative of the field; otherwise it uses the field itself. defineVariables
 * supplies the scalar material values and the parameter variables that defineEquations reads. The
 * settings methods build the user-facing choices, and each one switches on whether the model is
 * axisymmetric and on its dimension count.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.CompatibleInterface;
import com.zentaria.applapi.CoupledInterface;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.FeatureBase;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.SubInterface;
import com.zentaria.applapi.TensorContext;
import com.zentaria.applapi.util.ExpressionUtil;
import com.zentaria.applapi.variables.DependentVariable;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.PhaseFactorExpression;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;
import com.zentaria.maxwell.constitutive.IncidentFieldEquations;

public class ScatteringInterface extends FeatureBase
   implements CompatibleInterface, SubInterface, CoupledInterface
{
  /**
   * Selects the dependent variable and the potential branch in defineEquations, and is handed on
   * to IncidentFieldEquations for display.
   */
  private IPhysicalQuantity physicalQuantity;

  public ScatteringInterface(ApplContext env,
    IPhysicalQuantity physicalQuantity) {
    super(MaxwellDB.Res.Scattering.name(),
      MaxwellDB.Res.Scattering.descr(), 
      MaxwellDB.Res.Scattering.shortName(), env);
    
    this.physicalQuantity = physicalQuantity;
  }

  public int[] getFeatureDimensions(ApplContext env, int meshNo)
  {
    // One dimension below env.getSDimMax(), so a 3D model gives 2 and a 2D model gives 1.
    return new int[] { env.getSDimMax() - 1 };
  }

  public CompatibleInterface[] getCompatibleInterfaces(PhysicsFeature physicsFeature, ApplContext env)
  {
    return new CompatibleInterface[] { this };
  }

  public IApplFeature.Type getType() {
    return IApplFeature.Type.EXCLUSIVE;
  }

  public CoupledInterface[] getCoupledInterfaces(PhysicsFeature physicsFeature, ApplContext env)
  {
    return new CoupledInterface[] { this };
  }

  protected SubInterface[] getSubInterfaces()
  {
    return new SubInterface[] { this };
  }

  /**
   * Returning true asks for a coordinate system setting on this feature.
   */
  public boolean includeCoordinateSystemSetting()
  {
    return true;
  }

  @Override
  public DomainType[] getDomainTypes(int activeIndex, ApplContext env)
  {
    return new DomainType[] { DomainType.f };
  }

  public void defineEquations(Appl2Model model, ApplContext env, PhysicsFeature feature)
  {
    boolean hasPotential = this.physicalQuantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL);
    
    Expression vacuumPermeability = new Expression(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
    Expression vacuumPermittivity = new Expression(PhysicalConstantID.PERMITTIVITY_OF_VACUUM.varName());

    Expression iomega = model.apiVariable(VariableDB.ApiVar.i);
    
    Expression normal = model.apiVariable(VariableDB.ApiVar.a);

    // Without the mode analysis ModeAnalysisID.a the plain dependent variable is used; with it,
    // the field is wrapped with the alphaport phase factor.
    Expression field = model.dependentVariable(this.physicalQuantity, new String[0]);
    if (model.hasAnalysis(new AnalysisID[] { ModeAnalysisOperationProvider.ModeAnalysisID.a })) {
      Expression alphaPort = model.variable(MaxwellDB.Var.alphaport);
      field = new PhaseFactorExpression((DependentVariable)field, alphaPort, true, true);
    }

    // In the potential case the equations run on -dA/dt, so later terms combine with that value
    // rather than with A.
    Expression fieldVec = hasPotential ? field.timeDerivative(model.getSDim()).negate() : field;

    Expression mur = model.variable(MaxwellDB.Var.murScalar);
    Expression sigma = model.variable(MaxwellDB.Var.sigmaScalar);
    Expression epsilonR = model.variable(MaxwellDB.Var.epsrScalar);

    // Product sqrt(eps0*mu0) * sqrt(mur) * sqrt(epsr + sigma/(iomega*eps0)). With sigma = 0,
    // mur = 1 and epsr = 1 it reduces to sqrt(eps0*mu0). The sigma term divides by iomega, so
    // iomega must be nonzero wherever sigma is nonzero.
    Expression sqrtMuEps = 
       vacuumPermittivity.times(vacuumPermeability).apply("sqrt").times(mur.apply("sqrt"))
       .times(epsilonR.plus(sigma.divide(iomega.times(vacuumPermittivity))).apply("sqrt"));

    // kdir stays a zero vector unless its setting is active. A zero kdir makes both kdirVec.norm()
    // and the (a - kdir) term below degenerate.
    Expression kdirVec = ExpressionUtil.zeroVector(model.getSDim());
    if (feature.isActive(MaxwellDB.Var.kdir.name())) {
      kdirVec = model.variable(MaxwellDB.Var.kdir);
    }
    Expression coordinates = ExpressionUtil.coordinateVector(model.getSDim(), false);

    // incField stays zero when IncidentField is inactive, which drops both incident terms from the
    // weak form.
    Expression incField = ExpressionUtil.zeroVector(model.getSDim());
    if (feature.isActive(MaxwellDB.Res.IncidentField.name())) {
      if (feature.getString(MaxwellDB.Res.IncidentField.name()).equals(MaxwellDB.Res.HField.name()))
      {
        // An H-field input is turned into the vector used here as -(kdir x H0i) * mu0*mur /
        // sqrtMuEps, that is -sqrt(mu/eps) (kdir x H0i).
        incField = kdirVec.cross(model.variable(MaxwellDB.Var.H0i)).times(vacuumPermeability.times(mur)).divide(sqrtMuEps).negate();
      }
      else
      {
        incField = model.variable(MaxwellDB.Var.E0i);
      }
      // For a non-potential field, the incident vector is multiplied by exp(-j·A·(kdir·r)/|kdir|).
      // Dividing by |kdir| makes only its direction matter, so kdir=(2,0,0) gives exp(-j·A·x).
      Expression A = model.physicsVariable(PhysicsDB.Var.A);
      if (!hasPotential) {
        incField = incField.times(new Expression("-j").times(A ).times(
          kdirVec.dot(coordinates )).divide(kdirVec.norm()).apply("exp"));
      }
    }

    // The offset from r0 feeds only invDist; with r0 inactive it is measured from the origin.
    Expression offset = coordinates;
    if (feature.isActive(MaxwellDB.Var.r0.name())) {
      offset = offset.minus(model.variable(MaxwellDB.Var.r0));
    }

    // invDist stays 0 for plane waves and for the spherical choice in axisymmetric models.
    // Spherical gives 1/|offset|. Cylindrical first removes the part along raxis, then gives
    // 1/(2|offset|). Offset (3,4,0) with raxis (0,0,1) gives 0.2 and 0.1 respectively.
    Expression invDist = new Expression("0");
    if (feature.getString(MaxwellDB.Res.WaveType.name()).equals(MaxwellDB.Res.SphericalWave.name()) && 
      (!env.isAxisymmetric()))
    {
      invDist = new Expression("1").divide(offset.norm());
    }
    else if (feature.getString(MaxwellDB.Res.WaveType.name()).equals(MaxwellDB.Res.CylindricalWave.name())) {
      if (feature.isActive(MaxwellDB.Var.raxis.name())) {
        offset = offset.minus(offset.dot(
          model.variable(MaxwellDB.Var.raxis)).times(model.variable(MaxwellDB.Var.raxis)));
      }
      invDist = new Expression("1").divide(offset.norm().timesValue("2"));
    }

    // Without a potential the weak term uses iomega·sqrtMuEps and no mat2. With a potential, mat1
    // is -sqrt(eps0·epsr·mur/mu0) and mat2 is the field scaled by sigma/(2·eps0·epsr).
    Expression mat1 = iomega.times(sqrtMuEps);
    Expression mat2 = new Expression("0");

    if (hasPotential)
    {
      mat1 = vacuumPermittivity.times(epsilonR).times(mur).divide(vacuumPermeability).apply("sqrt").negate();
      mat2 = sigma.divide(vacuumPermittivity.times(epsilonR)).timesValue("0.5").times(field);
    }

    Expression backgroundField = ExpressionUtil.zeroVector(model.getSDim());
    // The Eb curl term enters only if the aI property exists and its SolveFor is scatteredField.
    // Otherwise backgroundField is zero and the term vanishes.
    if ((env.hasProp(PhysicsDB.Res.aI.name())) && 
      (env.getModelApplProp(PhysicsDB.Res.aI.name()).getParamValue(MaxwellDB.Res.SolveFor.name()).get().equals(MaxwellDB.Res.scatteredField.name())))
    {
      backgroundField = model.variable(MaxwellDB.Var.Eb);
    }

    // Weak term -[ (mat1+invDist)(fieldVec+mat2) + mat1*a x(-inc x(a-kdir)) + (-inc) x(a*invDist)
    // + a x mean(curl Eb) ] . test / mur, where a is the normal.
    model.addWeakContribution(mat1.plus(invDist).times(fieldVec.plus(mat2)).plus(
      mat1.times(
      normal.cross(incField.negate().cross(
      normal.minus(kdirVec))))
      .plus(incField.negate().cross(normal.times(invDist))))
      .plus(normal.cross(backgroundField.curl(
      env.getSDim(env.getSelectedFrameType())).apply("mean"))).dot(
      field.test()).timesValue("-1").divide(mur), 
      feature.selection(), new boolean[] { true });
  }

  /**
   * Supplies the murScalar, sigmaScalar and epsrScalar values and the r0, E0i, H0i, kdir and raxis
   * parameters that defineEquations reads.
   */
  public void defineVariables(Appl2Model model, ApplContext env, PhysicsFeature feature)
  {
    // The tensor context spans env.getSDimMax(), while the tensor expressions are sized by
    // model.getSDim().
    TensorContext gd = new TensorContext(model, env.getSDimMax());

    // mur, epsilonr and sigma are read here as tensors of the model dimension so that they can be
    // sandwiched between normal vectors.
    Expression murvar = new Expression(model.getSDim(), gd, MaxwellDB.Var.mur.name(), MaxwellDB.Var.mur.size());
    Expression normal = model.apiVariable(VariableDB.ApiVar.a);
    Expression epsilonrvar = new Expression(model.getSDim(), gd, MaxwellDB.Var.epsilonr.name(), MaxwellDB.Var.epsilonr.size());
    Expression sigmavar = new Expression(model.getSDim(), gd, MaxwellDB.Var.sigma.name(), MaxwellDB.Var.sigma.size());

    // Each scalar is normal^T * tensor * normal, wrapped in try_catch. The second argument is 1 for
    // murScalar, 0 for sigmaScalar and 1 for epsrScalar.
    model.assignVariable(MaxwellDB.Var.murScalar, 
    ExpressionUtil.function("try_catch", new Expression[] { 
      normal.transpose().times(murvar).times(normal), 
      new Expression("1") }), feature.selection(), new Appl2Model.VarAssign[] { 
      Appl2Model.VarAssign.f });

    model.assignVariable(MaxwellDB.Var.sigmaScalar, 
    ExpressionUtil.function("try_catch", new Expression[] { 
      normal.transpose().times(sigmavar).times(normal), 
      new Expression("0") }), feature.selection(), new Appl2Model.VarAssign[] { 
      Appl2Model.VarAssign.f });

    model.assignVariable(MaxwellDB.Var.epsrScalar, 
    ExpressionUtil.function("try_catch", new Expression[] { 
      normal.transpose().times(epsilonrvar).times(normal), 
      new Expression("1") }), feature.selection(), new Appl2Model.VarAssign[] { 
      Appl2Model.VarAssign.f });

    // r0 is always defined. E0i, H0i and kdir are defined only outside axisymmetry, and raxis only
    // in 3D.
    model.defineParameterVariable(MaxwellDB.Var.r0.name(), feature, model.variableInfo().doPlot(false));
    if (!env.isAxisymmetric()) {
      VariableInfo vi = model.variableInfo().group(MaxwellDB.Res.ElectricGroup.name());
      model.defineParameterVariable(MaxwellDB.Var.E0i.name(), feature, vi);
      vi.group(MaxwellDB.Res.MagneticGroup.name());
      model.defineParameterVariable(MaxwellDB.Var.H0i.name(), feature, vi);
      model.defineParameterVariable(MaxwellDB.Var.kdir.name(), feature, model.variableInfo().doPlot(false));

      if (env.getNSDims() == 3)
        model.defineParameterVariable(MaxwellDB.Var.raxis.name(), feature, model.variableInfo()
          .doPlot(false));
    }
  }

  /**
   * Outside axisymmetry, E0i and H0i are shown according to IncidentField, and the plane-wave and
   * cylindrical groups according to WaveType. IncidentField is tied to SolveFor being fullField
   * only when the aI property exists. The spherical group is registered only in 3D or in 2D
   * axisymmetric models.
   */
  public void defineGroups(FeatureSettings p, ApplContext env)
  {
    if (!env.isAxisymmetric()) {
      if (env.hasProp(PhysicsDB.Res.aI.name())) {
        p.addPropertyCondition(env, 
          PhysicsDB.Res.aI.name(), 
          MaxwellDB.Res.IncidentField.name(), 
          MaxwellDB.Res.SolveFor.name(), 
          new String[] { MaxwellDB.Res.fullField.name() }, false);
      }
      p.addCondition(MaxwellDB.Var.E0i.name(), 
        MaxwellDB.Res.IncidentField.name(), 
        new String[] { MaxwellDB.Res.EField.name() }, false);
      p.addCondition(MaxwellDB.Var.H0i.name(), 
        MaxwellDB.Res.IncidentField.name(), 
        new String[] { MaxwellDB.Res.HField.name() }, false);
      p.addCondition(MaxwellDB.Res.PlaneWave.name() + "_group", 
        MaxwellDB.Res.WaveType.name(), 
        new String[] { MaxwellDB.Res.PlaneWave.name() }, false);
      p.addCondition(MaxwellDB.Res.CylindricalWave.name() + "_group", 
        MaxwellDB.Res.WaveType.name(), 
        new String[] { MaxwellDB.Res.CylindricalWave.name() }, false);
    }

    if ((env.getNSDims() == 3) || 
      ((env.getNSDims() == 2) && (env.isAxisymmetric())))
    {
      p.addCondition(MaxwellDB.Res.SphericalWave.name() + "_group", 
        MaxwellDB.Res.WaveType.name(), 
        new String[] { MaxwellDB.Res.SphericalWave.name() }, false);
    }
  }

  /**
   * Fills the groups created in defineGroups. Axisymmetric models get only r0 in the spherical
   * group; otherwise the members depend on the dimension, and raxis appears only in the 3D
   * cylindrical group.
   */
  public void defineOptions(FeatureSettings p, ApplContext env)
  {
    if (env.isAxisymmetric()) {
      p.setGroupMembers(MaxwellDB.Res.SphericalWave.name() + "_group", 
        new String[] { MaxwellDB.Var.r0.name() });
    } else {
      p.setGroupMembers(MaxwellDB.Res.PlaneWave.name() + "_group", 
        new String[] { MaxwellDB.Var.kdir.name() });
      if (env.getNSDims() == 3) {
        p.setGroupMembers(MaxwellDB.Res.CylindricalWave.name() + "_group", 
          new String[] { MaxwellDB.Var.kdir.name(), MaxwellDB.Var.r0.name(), MaxwellDB.Var.raxis.name() });
        p.setGroupMembers(MaxwellDB.Res.SphericalWave.name() + "_group", 
          new String[] { MaxwellDB.Var.kdir.name(), MaxwellDB.Var.r0.name() });
      } else {
        p.setGroupMembers(MaxwellDB.Res.CylindricalWave.name() + "_group", 
          new String[] { MaxwellDB.Var.kdir.name(), MaxwellDB.Var.r0.name() });
      }
    }
  }

  /**
   * WaveType and r0 always appear. The incident-field entries and kdir appear only outside
   * axisymmetry, and raxis only in 3D.
   */
  public void defineDisplayVariables(FeatureSettings p, ApplContext env)
  {
    p.addSetting(MaxwellDB.Res.WaveType.name(), MaxwellDB.Res.WaveType.descr());
    p.addVariable(MaxwellDB.Var.r0);

    if (!env.isAxisymmetric()) {
      p.addVariable(MaxwellDB.Var.E0i).setShowFull(true);
      p.addVariable(MaxwellDB.Var.H0i).setShowFull(true);
      p.addSetting(MaxwellDB.Res.IncidentField.name(), MaxwellDB.Res.IncidentField.descr());
      p.addVariable(MaxwellDB.Var.kdir);

      if (env.getNSDims() == 3)
        p.addVariable(MaxwellDB.Var.raxis);
    }
  }

  public void setDefaults(FeatureSettings p, ApplContext env)
  {
    if (!env.isAxisymmetric()) {
      // Each default kdir component is the coordinate name prefixed by "-", the mode identifier
      // with its dot, and the name of ApiVar.a, one string per coordinate.
      String tag = env.getModelApplMode().identifierDot();
      String[] kdirinit = 
        com.zentaria.util.methods.StringArrayUtil.prefixAll("-" + tag + VariableDB.ApiVar.a.name(), 
        env.getSDim(env.getDefaultFrameType()).getCoordNames());
      p.setDefaultVector(MaxwellDB.Var.kdir.name(), kdirinit);
      // The plane wave with an E-field input is the default outside axisymmetry; axisymmetric
      // models default to the spherical wave.
      p.setDefault(MaxwellDB.Res.WaveType.name(), MaxwellDB.Res.PlaneWave.name());
      p.setDefault(MaxwellDB.Res.IncidentField.name(), MaxwellDB.Res.EField.name());
    } else {
      p.setDefault(MaxwellDB.Res.WaveType.name(), MaxwellDB.Res.SphericalWave
        .name());
    }
  }

  /**
   * Each WaveType option is added by its own call. Plane wave is offered only outside axisymmetry,
   * cylindrical always, and spherical only in 3D or in 2D axisymmetric models.
   */
  public void setOptionLabels(FeatureSettings p, ApplContext env)
  {
    if (!env.isAxisymmetric()) {
      p.addOptions(MaxwellDB.Res.WaveType.name(), 
        new String[][] { { MaxwellDB.Res.PlaneWave.name() }, 
        { MaxwellDB.Res.PlaneWave.descr() } });

      p.addOptions(MaxwellDB.Res.IncidentField.name(), new String[][] { 
        { MaxwellDB.Res.EField.name(), MaxwellDB.Res.HField.name() }, 
        { MaxwellDB.Res.EField.descr(), MaxwellDB.Res.HField.descr() } });
    }

    p.addOptions(MaxwellDB.Res.WaveType.name(), 
      new String[][] { { MaxwellDB.Res.CylindricalWave.name() }, 
      { MaxwellDB.Res.CylindricalWave.descr() } });

    if ((env.getNSDims() == 3) || 
      ((env.getNSDims() == 2) && (env.isAxisymmetric()))) {
      p.addOptions(MaxwellDB.Res.WaveType.name(), 
        new String[][] { { MaxwellDB.Res.SphericalWave.name() }, 
        { MaxwellDB.Res.SphericalWave.descr() } });
    }
  }

  public void setupFeature(Appl2Model model, ApplContext env, PhysicsFeature feature)
  {
  }

  public LicenseType[] licenseRequirements()
  {
    // Returns an empty array, so this feature adds no license requirement.
    return new LicenseType[0];
  }

  /**
   * The displayed formulas come from IncidentFieldEquations, built from the same stored physical
   * quantity.
   */
  public com.zentaria.applapi.FormulaDescriptions createFormulaDescriptions(StudyFeature studyFeature, PhysicsFeature feature, ApplContext env) {
    return new IncidentFieldEquations(env, feature, 
      this.physicalQuantity);
  }
}
