package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.v;
import com.zentaria.applapi.stdfeatures.ab;
import com.zentaria.applapi.util.t;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.constitutive.ChargeContinuityEquations;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.FeatureInputEvent;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

/**
 * Surface charge accumulation on the electric potential, with sigs as its own variable.
 */
public class SurfaceChargeFeature
  extends com.zentaria.physics.a.h
  implements ad, bf, l
{
  public SurfaceChargeFeature(e env)
    throws FlException
  {
    super(MaxwellDB.Res.SurfaceChargeAccumulation,
      env, PhysicalQuantityID.ELECTRICPOTENTIAL);
  }
  
  public void a(v varInterface, e env)
  {
  }
  
  public void b(v varInterface, e env) {}
  
  public void c(v varInit, e env) {
    // Each normal current name appears twice, once with the ApiRes.e suffix and once bare.
    varInit.a(
      MaxwellDB.Res.SurfaceChargeAccumulation.descr(), 
      new String[] { 
      PhysicalQuantityID.NORMALIONCURRENTDENSITY.varName() + 
      VariableDB.ApiRes.e.name(), 
      PhysicalQuantityID.NORMALIONCURRENTDENSITY.varName(), 
      PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY.varName() + 
      VariableDB.ApiRes.e.name(), 
      PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY.varName() }).d();
  }
  
  public void d(v varInterface, e env)
  {
  }
  
  public void e(v varInit, e env) {}
  
  public ad[] b(PhysicsFeature physicsFeature, e env)
  {
    return new ad[] { this };
  }
  
  public l[] a(PhysicsFeature physicsFeature, e env) {
    return new l[] { this };
  }
  
  /**
   * Acts on boundaries, one less than the largest space dimension: 2 in a 3D model.
   */
  public int[] a(e env, int effectiveCompClass)
  {
    return new int[] { env.getSDimMax() - 1 };
  }
  
  public IApplFeature.Type getType() { return IApplFeature.Type.CONTRIBUTING; }
  

  /**
   * Both normal current inputs default to a scalar zero. The order is ion, electron, this feature,
   * then ab.
   */
  protected bf[] c()
  {
    t nCurr = new t(
      PhysicalQuantityID.NORMALIONCURRENTDENSITY, 
      new String[][] { { "0" } }); nCurr.a(FeatureInputEvent.Match.PhysicsMatch);
    t eCurr = new t(
      PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY, 
      new String[][] { { "0" } }); eCurr.a(FeatureInputEvent.Match.ModelInputMatch);
    return new bf[] { nCurr, eCurr, this, 
      new ab() };
  }
  

  public void a(Appl2Model module, e env, PhysicsFeature physicsFeature) {}
  

  public LicenseType[] licenseRequirements()
  {
    return new LicenseType[] { LicenseType.t };
  }
  

  /**
   * The side name is "down", the same literal used with "up" for V in b.
   */
  protected String g()
  {
    return "down";
  }
  
  public void b(Appl2Model module, e env, PhysicsFeature physicsFeature)
  {
    // sigs is looked up with module.r() as a prefix, while c declares it under the bare name.
    h sigs = 
    
      module.m().a(
      module.r() + MaxwellDB.Var.sigs.name(), 
      physicsFeature);
    
    k nCurrI = module.a(
      com.zentaria.applapi.util.ae.a(physicsFeature,
      PhysicalQuantityID.NORMALIONCURRENTDENSITY, new String[0]), physicsFeature);
    
    k nCurrE = module.a(
      com.zentaria.applapi.util.ae.a(physicsFeature,
      PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY, new String[0]), physicsFeature);
    
    module.a(
      new k(sigs.g(env.getSDim(module.i())).e(sigs.b())
      .d(nCurrI.c(nCurrE).e(sigs.b()))
      .b(env.getSDim(module.i()), env.getSDimMax() - 1)), 
      
      physicsFeature.selection(), new boolean[0]);
    
    h V = module.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
    
    // hasProp is checked first, so the property is read only when present. The weak branch runs
    // only for the exact string "1".
    if ((env.hasProp(MaxwellDB.Res.ActWeakSurfaceCharge.name())) && 
      (env.getModelApplProp(MaxwellDB.Res.ActWeakSurfaceCharge.name())
      .getString(MaxwellDB.Res.ActWeakSurfaceCharge.name())
      .equals("1")))
    {
      // The constraint is built from V on the up and down sides and applied in weak form on the
      // feature selection.
      module.b(new k(V.h("up")
        .d(V.h("down"))), 
        physicsFeature.selection(), 
        VariableInfo.constraint(V.d(), 
        physicsFeature.selection()).useWeak(true));
    }
    else
    {
      module.a(sigs.m().e(V.b()).b(
        env.getSDim(module.i()), env.getSDimMax() - 1), 
        physicsFeature.selection(), new boolean[0]);
    }
  }
  
  public void c(Appl2Model module, e env, PhysicsFeature physicsFeature)
  {
    int nCompClass = module.e();
    h sigs = 
      new h(env.getFrame(module.i()), 
      MaxwellDB.Var.sigs.name());
    
    VariableInfo info = 
      module.a(nCompClass).id(MaxwellDB.Var.sigs.id())
      .description(MaxwellDB.Var.sigs.id().descr());
    
    module.a(sigs, physicsFeature.selection(), info);
    // Superclass variables are added only when ae.b holds for the feature; sigs is declared either
    // way.
    if (com.zentaria.applapi.util.ae.b(physicsFeature)) {
      super.c(module, env, physicsFeature);
    }
  }
  
  protected k a(Appl2Model module, e env, PhysicsFeature physicsFeature, IPhysicalQuantity quantity)
  {
    return null;
  }
  
  /**
   * The displayed equations come from ChargeContinuityEquations with both flags set.
   */
  public bh a(StudyFeature sFeature, PhysicsFeature feature, e env)
  {
    return new ChargeContinuityEquations(env, true, true);
  }
}
