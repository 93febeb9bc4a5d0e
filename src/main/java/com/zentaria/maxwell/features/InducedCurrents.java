/*
 * Defines a contributing feature that registers a current Ji from conductivity sigma, velocity v
 * and field B, plus a heat term Qrh whose form depends on the study type. a(Appl2Model, ...)
 * fetches B, v and sigma, registers Ji, then derives Qrh from J and v.k(B). c supplies a zero
 * default for v, getOverwrites and getOverwrittenBy pair the feature with the Velocity resource,
 * and a(StudyFeature, ...) builds the displayed equation. The threeDim flag set at construction
 * decides the supported space dimensions and whether a component filter is returned.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.ai;
import com.zentaria.applapi.ay;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.t;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

import java.util.LinkedHashMap;
import java.util.Map;

public class InducedCurrents extends ai implements l {
  /**
   * Set once in the constructor: when false, d omits THREED and a_ returns an out-of-plane filter;
   * when true, a_ returns null.
   */
  private boolean threeDim;
  
  public InducedCurrents(e env, boolean threeDim) {
    super(MaxwellDB.Res.Velocity, env);
    this.threeDim = threeDim;
  }
  
  /**
   * Lets a caller supply its own resource entry in place of MaxwellDB.Res.Velocity; threeDim has
   * the same effect as in the other constructor.
   */
  public InducedCurrents(e env, boolean threeDim, ResourceDataBase base) {
    super(base, env);
    this.threeDim = threeDim;
  }
  
  public int[] a(e env, int n) {
    // A single entry equal to the geometry's dimension count, e.g. 3 in a 3D model and 2 in a 2D
    // one.
    return new int[] {env.getNSDims()};
  }
  
  /**
   * getOverwrites below names the same Velocity resource, so the relation runs both ways with that
   * one entry.
   */
  public String[] getOverwrittenBy(IApplMode mode, int phys) { return new String[] {MaxwellDB.Res.Velocity.name()}; }
  
  public String[] getOverwrites(IApplMode mode, int phys)
  {
    return new String[] {MaxwellDB.Res.Velocity.name()};
  }
  
  public ad[] b(PhysicsFeature physicsFeature, e env)
  {
    return new ad[0];
  }
  
  public IApplFeature.Type getType()
  {
    return IApplFeature.Type.CONTRIBUTING;
  }
  
  public l[] a(PhysicsFeature physicsFeature, e env) {
    return new l[] {this};
  }
  
  public LicenseType[] licenseRequirements() {
    return new LicenseType[0];
  }
  
  public ay a_() {
    if (!threeDim) {
      return new ComponentFilter(
        new String[] { MaxwellDB.Res.outofplane.name() });
    }
    return null; }
  
  /**
   * The default velocity is three rows of "0", whatever the value of threeDim.
   */
  protected bf[] c() { return new bf[]{new t(
      MaxwellDB.Var.v, new String[][] {{ "0" }, { "0" }, {"0"}})}; }
  
  public boolean includeCoordinateSystemSetting()
  {
    return true;
  }
  
  public void a(Appl2Model module, e env, PhysicsFeature physicsFeature) {
    k B = module.a(MaxwellDB.Var.B);
    k v = getVelocityVariable(module, physicsFeature);
    com.zentaria.applapi.util.n.a(v);
    k sigma = module.a(MaxwellDB.Var.sigma);
    
    VariableInfo info = module.f().group(
      MaxwellDB.Res.CurrentsAndChargeGroup.name()).add(true);
    

    // When Ji is registered, info already carries add(true) and still sits in
    // CurrentsAndChargeGroup. Qrh starts as the literal "0" and keeps that value for any study
    // that is not frequency, eigenfrequency, stationary or transient.
    module.a(MaxwellDB.Var.Ji, sigma.e(v.k(B)), physicsFeature.selection(), info); k Qrh = new k("0");
    k J = module.a(MaxwellDB.Var.J);
    // Frequency and Eigenfrequency studies combine J with v.k(B) through m and then scale by
    // "0.5"; Stationary and Transient combine them through l with no factor.
    if (module.a(new AnalysisID[] { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency })) {
      Qrh = J.m(v.k(B)).e("0.5");
    }
    else if (module.a(new AnalysisID[] { ComAnalysisID.Stationary, ComAnalysisID.Transient })) {
      Qrh = J.l(v.k(B));
    }
    

    // info is the same object that registered Ji above. Switching its group here files only Qrh
    // under the heat group; moving this line earlier would move Ji as well.
    info.group(MaxwellDB.Res.HeatGroup.name());
    module.a(MaxwellDB.Var.Qrh, Qrh, physicsFeature.selection(), info);
  }
  
  /**
   * Protected so a subclass can source the velocity another way; by default it reads the variable
   * named by MaxwellDB.Var.v for this feature.
   */
  protected k getVelocityVariable(Appl2Model module, PhysicsFeature feature)
  {
    return module.a(MaxwellDB.Var.v.name(), feature);
  }
  
  public SDimType[] d()
  {
    if (threeDim) {
      return new SDimType[] { SDimType.TWOD, SDimType.AXI2D, 
        SDimType.THREED };
    }
    return new SDimType[] { SDimType.TWOD, SDimType.AXI2D };
  }
  

  public DomainType[] a(int nCompClass, e env)
  {
    // In a 3D geometry only DomainType.l is offered; any other dimension count falls through to
    // the superclass choice.
    if (env.getNSDims() == 3) {
      return new DomainType[] { DomainType.l };
    }
    return super.a(nCompClass, env);
  }
  
  public Map<String[], DomainType[]> b(PhysicsFeature physicsFeature)
  {
    // LinkedHashMap keeps the entries in the same order as e, and each string in e becomes its own
    // one-element key mapped to DomainType.c.
    LinkedHashMap<String[], DomainType[]> map = new LinkedHashMap<String[], DomainType[]>();
    for (String crossCorr : e) {
      map.put(new String[] { crossCorr }, new DomainType[] { DomainType.c });
    }
    return map;
  }
  
  /**
   * Builds the display string from left to right: the H symbol, then a study-specific term, then "
   * - " and the sigma v term with B, then " = " and the Je symbol.
   */
  public bh a(StudyFeature studyFeature, PhysicsFeature feature, e env) {
    bh eq = new bh();
    

    g term = new g();
    String A = VectorFormulas.getQuantitySymbol(env, PhysicalQuantityID.MAGNETICVECTORPOTENTIAL, true);
    
    Physics physics = env.getModelApplMode();
    g field = new g();
    g lhs = new g();
    g lorentzTerm = new g();
    
    field.a(MaxwellDB.Var.H.symbol());
    lhs.k(field.toString());
    
    // Frequency studies add a bracketed term in sigma, epsilon_0 and epsilonr ahead of A.
    // Transient studies add sigma with A and "t" passed to d. For any other study nothing is
    // added, so the left side is the H term followed directly by the Lorentz term.
    if (com.zentaria.applapi.d.a(env, studyFeature, physics, new AnalysisID[] { ComAnalysisID.Frequency }))
    {
      g timeTerm = new g();
      timeTerm.a("(j").a(VariableDB.ApiVar.h.symbol())
        .a(MaxwellDB.Var.sigma.symbol()).a(" - ");
      timeTerm.a(VariableDB.ApiVar.h.symbol()).a("^2 \\epsilon_0")
        .a(MaxwellDB.Var.epsilonr.symbol()).a(")");
      timeTerm.a(A).a(" + ");
      lhs.b(timeTerm);
    }
    else if (com.zentaria.applapi.d.a(env, studyFeature, physics, new AnalysisID[] { ComAnalysisID.Transient }))
    {

      g timeTerm = new g();
      timeTerm.a(MaxwellDB.Var.sigma.symbol()).d(A, "t").a(" + ");
      lhs.b(timeTerm);
    }
    
    lhs.a(" - ");
    lorentzTerm.a(MaxwellDB.Var.sigma.symbol() + " " + MaxwellDB.Var.v.symbol()).i(MaxwellDB.Var.B.symbol());
    
    lorentzTerm.c();
    lhs.a(lorentzTerm);
    
    // The right side is the Je symbol for every study type.
    term.a(lhs).a(" = ").a(MaxwellDB.Var.Je.symbol());
    eq.a(term);
    
    return eq;
  }
}
