/*
 * Defines a contributing feature, reported by d as 3D only, that registers the variable
 * MaxwellDB.Var.Ie and adds a term built from Ie, a tangent vector and the physical quantity given
 * to the constructor. The class returns itself, as a one-element array, from b, a and c, so one
 * instance fills all three roles. a(Appl2Model, ...) declares Ie and its tangent-scaled form,
 * b(Appl2Model, ...) builds the contribution, and d(v, e) hands Ie to the variable initializer.
 * The constructor's quantity decides which factor b applies.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.ai;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.v;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class EdgeCurrentFeature extends ai implements ad, bf, l {
  /**
   * Fixed at construction; b checks whether it has the MAGNETICVECTORPOTENTIAL ID to choose the
   * factor applied to Ie.
   */
  private IPhysicalQuantity quantity;
  
  public EdgeCurrentFeature(e env, IPhysicalQuantity quantity) throws FlException {
    super(MaxwellDB.Res.EdgeCurrent.name(), MaxwellDB.Res.EdgeCurrent.descr(), 
      MaxwellDB.Res.EdgeCurrent.shortName(), env);
    this.quantity = quantity;
  }
  
  public SDimType[] d() { return new SDimType[] { SDimType.THREED }; }
  
  public ad[] b(PhysicsFeature physicsFeature, e env)
  {
    return new ad[] { this };
  }
  
  public l[] a(PhysicsFeature physicsFeature, e env) {
    return new l[] { this };
  }
  
  public int[] a(e env, int nCompClass)
  {
    return new int[] { 1 };
  }
  
  public IApplFeature.Type getType() { return IApplFeature.Type.CONTRIBUTING; }
  
  protected bf[] c()
  {
    return new bf[] { this };
  }
  
  public void a(Appl2Model module, e env, PhysicsFeature physicsFeature) {
    VariableInfo info = module.f().group(
      MaxwellDB.Res.CurrentsAndChargeGroup.name());
    
    // The same group info is used twice: with add(true) for this lookup and with add(false) when
    // the tangent-scaled Ie is registered below.
    k Ie = module.a(MaxwellDB.Var.Ie.name(), physicsFeature, info.add(true));
    

    // Rebuilt from env on each call rather than cached in a field, so a and b each use the spatial
    // frame env reports at that moment.
    k tangent = getTangentVector(env);
    
    module.a(MaxwellDB.Var.Ie, Ie.e(tangent), physicsFeature.selection(), info.add(false));
  }
  

  public void b(Appl2Model module, e env, PhysicsFeature physicsFeature)
  {
    k tangent = getTangentVector(env);
    h q = module.a(quantity, new String[0]);
    k i = module.a(MaxwellDB.Var.Ie.name(), physicsFeature);
    k mu0 = new k(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
    

    // For MAGNETICVECTORPOTENTIAL the factor is the literal "1"; for any other quantity it is
    // built from mu0 and VariableDB.ApiVar.i. That factor scales i, the result is combined with
    // the tangent and then q, and the whole is passed to b with module.j() and 1 on the feature's
    // selection.
    module.a(tangent.e(i.e(
      quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL) ? new k(
      "1") : mu0.e(module.a(VariableDB.ApiVar.i)).m())).l(q.b())
      .b(module.j(), 1), 
      physicsFeature.selection(), new boolean[0]);
  }
  

  public void c(Appl2Model module, e env, PhysicsFeature physicsFeature) {}
  

  public void a(v varInterface, e env) {}
  

  public void b(v varInterface, e env) {}
  

  public void c(v varInterface, e env) {}
  

  public void d(v varInit, e env)
  {
    varInit.a(MaxwellDB.Var.Ie);
  }
  

  public void e(v varInit, e env) {}
  
  /**
   * Builds a vector from the coordinate names of env's spatial frame and combines it with a
   * variable named "xi1". Both a and b call this helper, so changing it alters the declared Ie
   * term and the contribution together.
   */
  private static k getTangentVector(e env)
  {
    ap sDim = env.getSDim(FrameType.spatial);
    return new k(sDim, null, sDim.getCoordNames()).i(new k("xi1")).o();
  }
  
  public LicenseType[] licenseRequirements() {
    return new LicenseType[0];
  }
}
