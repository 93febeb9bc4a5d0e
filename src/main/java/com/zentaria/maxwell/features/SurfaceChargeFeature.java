/*
 * Defines a contributing feature at dimension getSDimMax() - 1 that declares a surface charge
 * variable sigs and builds its equation from the normal ion and electron current densities,
 * coupled to the electric potential V. c(Appl2Model, ...) declares sigs, b(Appl2Model, ...) looks
 * it up and adds its equation and the coupling to V, and c(v, e) offers the current density names
 * to the initializer. Both current densities default to zero, with different match modes. When the
 * model property ActWeakSurfaceCharge is "1", the V coupling becomes a weak constraint between V's
 * "up" and "down" values instead of an added term.
 */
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
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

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
    // Four names are offered under the SurfaceChargeAccumulation description: the ion name with
    // the VariableDB.ApiRes.e suffix, then without it, then the electron name the same two ways.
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
  
  public int[] a(e env, int effectiveCompClass)
  {
    // E.g. getSDimMax() of 3 gives 2, and 2 gives 1; b applies its terms at this same level.
    return new int[] { env.getSDimMax() - 1 };
  }
  
  public IApplFeature.Type getType() { return IApplFeature.Type.CONTRIBUTING; }
  

  protected bf[] c()
  {
    // The ion input uses PhysicsMatch and the electron input ModelInputMatch. Both default to a
    // single "0", and the list ends with this instance and a new ab.
    t ionCurrent = new t(
      PhysicalQuantityID.NORMALIONCURRENTDENSITY, 
      new String[][] { { "0" } }); ionCurrent.a(FeatureInputEvent.Match.PhysicsMatch);
    t electronCurrent = new t(
      PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY, 
      new String[][] { { "0" } }); electronCurrent.a(FeatureInputEvent.Match.ModelInputMatch);
    return new bf[] { ionCurrent, electronCurrent, this, 
      new ab() };
  }
  

  public void a(Appl2Model model, e env, PhysicsFeature physicsFeature) {}
  

  public LicenseType[] licenseRequirements()
  {
    return new LicenseType[] { LicenseType.t };
  }
  

  protected String g()
  {
    // "down" matches the side name that b passes to V.h in the weak constraint.
    return "down";
  }
  
  public void b(Appl2Model model, e env, PhysicsFeature physicsFeature)
  {
    // sigs is looked up with model.r() as a prefix, while c declares it under the bare name.
    h sigs = 
    
      model.m().a(
      model.r() + MaxwellDB.Var.sigs.name(), 
      physicsFeature);
    
    // Both current densities are resolved through ae.a on the feature's parameters before they
    // enter the sigs equation.
    k ionCurrent = model.a(
      com.zentaria.applapi.util.ae.a((ParameterContainer) physicsFeature,
      (IPhysicalQuantity) PhysicalQuantityID.NORMALIONCURRENTDENSITY, new String[0]), physicsFeature);
    
    k electronCurrent = model.a(
      com.zentaria.applapi.util.ae.a((ParameterContainer) physicsFeature,
      (IPhysicalQuantity) PhysicalQuantityID.NORMALELECTRONCURRENTDENSITY, new String[0]), physicsFeature);
    
    // The whole sigs term, including the combined ion and electron currents, is applied at
    // dimension getSDimMax() - 1, the level a(e, int) reports.
    model.a(
      new k(sigs.g(env.getSDim(model.i())).e(sigs.b())
      .d(ionCurrent.c(electronCurrent).e(sigs.b()))
      .b(env.getSDim(model.i()), env.getSDimMax() - 1)), 
      
      physicsFeature.selection(), new boolean[0]);
    
    h V = model.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
    
    // hasProp is checked first, so getModelApplProp is queried only when the property exists; the
    // string must equal exactly "1" to select the weak constraint.
    if ((env.hasProp(MaxwellDB.Res.ActWeakSurfaceCharge.name())) && 
      (env.getModelApplProp(MaxwellDB.Res.ActWeakSurfaceCharge.name())
      .getString(MaxwellDB.Res.ActWeakSurfaceCharge.name())
      .equals("1")))
    {
      model.b(new k(V.h("up")
        .d(V.h("down"))), 
        physicsFeature.selection(), 
        VariableInfo.constraint(V.d(), 
        physicsFeature.selection()).useWeak(true));
    }
    else
    {
      // Without the property, V enters through an added term with sigs at the same dimension as
      // the sigs equation.
      model.a(sigs.m().e(V.b()).b(
        env.getSDim(model.i()), env.getSDimMax() - 1), 
        physicsFeature.selection(), new boolean[0]);
    }
  }
  
  public void c(Appl2Model model, e env, PhysicsFeature physicsFeature)
  {
    // sigs is declared here under its bare name in the frame from model.i(), with its id and
    // description taken from MaxwellDB.Var.sigs.
    int nCompClass = model.e();
    h sigs = 
      new h(env.getFrame(model.i()), 
      MaxwellDB.Var.sigs.name());
    
    VariableInfo info = 
      model.a(nCompClass).id(MaxwellDB.Var.sigs.id())
      .description(MaxwellDB.Var.sigs.id().descr());
    
    model.a(sigs, physicsFeature.selection(), info);
    // The superclass c runs only when ae.b(physicsFeature) holds, and only after sigs has been
    // registered.
    if (com.zentaria.applapi.util.ae.b(physicsFeature)) {
      super.c(model, env, physicsFeature);
    }
  }
  
  protected k a(Appl2Model model, e env, PhysicsFeature physicsFeature, IPhysicalQuantity quantity)
  {
    // Returns null for every quantity passed in.
    return null;
  }
  
  public bh a(StudyFeature sFeature, PhysicsFeature feature, e env)
  {
    // The displayed equations come from ChargeContinuityEquations with both flags true, whatever
    // the study type.
    return new ChargeContinuityEquations(env, true, true);
  }
}
