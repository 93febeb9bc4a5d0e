/*
 * Defines a contributing feature for 2D and axisymmetric 2D geometries. It reads the feature's Iop
 * parameter, registers it as a variable and adds a contribution built from it and the physical
 * quantity given at construction. As in the edge current feature, the instance returns itself from
 * b, a and c, and d(v, e) hands Iop to the variable initializer. a_ filters it to the outofplane
 * and threecomponent settings, and the quantity decides whether the factor is the literal 1 or a
 * term built from mu0.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.ai;
import com.zentaria.applapi.ay;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.LocalSelection;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class LineCurrentFeature extends ai implements ad, bf, l {
  /**
   * Package-private and assigned only in the constructor; b reads it on each call.
   */
  IPhysicalQuantity quantity;
  
  public LineCurrentFeature(e env, IPhysicalQuantity quantity) throws FlException {
    super(MaxwellDB.Res.LineCurrentOutOfPlane.name(), 
      MaxwellDB.Res.LineCurrentOutOfPlane.descr(), 
      MaxwellDB.Res.LineCurrentOutOfPlane.shortName(), env);
    this.quantity = quantity;
  }
  
  /**
   * This override requires LicenseType.e, while licenseRequirements below returns an empty array;
   * the two are separate methods.
   */
  protected LicenseType[] a_(IApplMode mode)
  {
    return new LicenseType[] { LicenseType.e };
  }
  
  public int[] a(e env, int nCompClass)
  {
    // new int[1] holds a single 0, whereas the edge current feature returns {1}.
    return new int[1];
  }
  
  public SDimType[] d() { return new SDimType[] { SDimType.TWOD, 
      SDimType.AXI2D }; }
  
  public ad[] b(PhysicsFeature phys, e env)
  {
    return new ad[] { this };
  }
  
  public IApplFeature.Type getType() { return IApplFeature.Type.CONTRIBUTING; }
  
  public l[] a(PhysicsFeature physicsFeature, e env)
  {
    return new l[] { this };
  }
  
  protected bf[] c()
  {
    return new bf[] { this };
  }
  
  public void a(v varInterface, e env) {}
  
  public void b(v varInterface, e env) {}
  
  public void c(v varInterface, e env) {}
  
  public void d(v vars, e env) {
    vars.a(MaxwellDB.Var.Iop);
  }
  

  public void e(v varInit, e env) {}
  
  public void a(Appl2Model module, e env, PhysicsFeature physicsFeature)
  {
    // Reads the value from the feature's Iop parameter as a matrix, using the dimensions of the
    // declaration found through m().c(...).getDims(1), and places it in the frame given by
    // module.i().
    k Iop = new k(env.getSDim(module.i()), null, 
      physicsFeature.getParamValue(MaxwellDB.Var.Iop.name())
      .getMatrix(m().c(MaxwellDB.Var.Iop.name())
      .getDims(1)));
    
    module.a(MaxwellDB.Var.Iop, 
      Iop, physicsFeature.selection(), 
      module.f().group(MaxwellDB.Res.CurrentsAndChargeGroup
      .name()).add(true));
  }
  

  public void b(Appl2Model module, e env, PhysicsFeature physicsFeature)
  {
    LocalSelection selection = physicsFeature.getSelection();
    h q = module.a(quantity, new String[0]);
    k i = module.a(MaxwellDB.Var.Iop);
    k mu0 = new k(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
    
    // The factor is chosen as in the edge feature: "1" for MAGNETICVECTORPOTENTIAL, otherwise mu0
    // with VariableDB.ApiVar.i. Its product with q is passed to b with env.getSDim(module.i()) and
    // 0, and applied on the feature's LocalSelection.
    module.a(
      i.e(
      quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL) ? new k(
      "1") : mu0.e(module.a(VariableDB.ApiVar.i)).m())
      .e(q.i(new int[0]).b()).b(env.getSDim(module.i()), 0), 
      selection, new boolean[0]);
  }
  

  public void c(Appl2Model module, e env, PhysicsFeature physicsFeature) {}
  

  public LicenseType[] licenseRequirements() {
    return new LicenseType[0];
  }
  
  /**
   * Unlike InducedCurrents, this filter is returned in every case and lists both outofplane and
   * threecomponent.
   */
  public ay a_() {
    return new ComponentFilter(
      new String[] { 
      MaxwellDB.Res.outofplane.name(), 
      MaxwellDB.Res.threecomponent.name() });
  }
}
