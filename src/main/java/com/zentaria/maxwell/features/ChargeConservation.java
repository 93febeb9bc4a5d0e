/*
 * Builds the charge-conservation equation for the electric potential on domains of the highest
 * space dimension. The variable pass defines Var.D from the vacuum permittivity, a
 * relative-permittivity expression and an expression of V. It then derives normD, J and We from D
 * on the feature's selection. The weak pass refers to Var.D by name instead of rebuilding the
 * permittivity product, and scales it by Var.d only when the environment has that property. The
 * settings hooks give the ds property a default of "1" and register it.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.v;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.MphAnalysisOperationProvider.MphAnalysisID;
import com.zentaria.util.license.LicenseType;

/**
 * The charge conservation feature.
 */
public class ChargeConservation extends com.zentaria.applapi.b.n implements ad, bf, l {

  public ChargeConservation(com.zentaria.applapi.e env) {
    super(Res.ChargeConservation, env);
  }


  @Override
  public ad[] b(PhysicsFeature container, e env) {
    // The anonymous subclass only moves the potential's variable info into the electric group;
    // everything else is inherited.
    ad conductionFeature = new com.zentaria.applapi.c.c(PhysicalQuantityID.ELECTRICPOTENTIAL, env) {
      @Override
      protected VariableInfo a(Appl2Model model,e env, String pf) {
        return super.a(model, env, pf).group(Res.ElectricGroup.name());
      }
    };

    // Two contributors are returned: the potential feature first, then this feature's own
    // equation.
    return new ad[] {conductionFeature, this};
  }

  @Override
  public l[] a(PhysicsFeature container, e env) {
    return new l[] {this};
  }

  @Override
  protected bf[] ae_() {
    // Settings come from this class (the ds property) and from a relative-permittivity provider
    // built with no resource databases.
    return new bf[] {
        this,
        new com.zentaria.applapi.util.k(PhysicalQuantityID.RELPERMITTIVITY, new ResourceDataBase[] {})
    };
  }

  /// Dimensions
  public int[] a(e env, int edim) {
    // The edim argument is ignored, so the feature applies only at the maximum space dimension,
    // for example 3 in a 3D geometry.
    return new int[] { env.getSDimMax() };
  }
  ///

  public void b(Appl2Model model, e env, PhysicsFeature child) {
    h V = model.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[] {} );
    k weak = model.a(Var.D).l(V.b().d(model.j()).m());
    
    // The Var.d factor is included only when the environment defines that property; otherwise
    // the weak term is used as built.
    if (env.getProp(Var.d.name()) != null)
      weak = weak.e(model.a(Var.d));

    // The weak term is added over the feature's selection using the maximum space dimension,
    // matching the dimension returned above.
    model.a(weak.b(model.j(), env.getSDimMax()), child.selection(), new boolean[] {});
  }

  public void c(Appl2Model model, e env, PhysicsFeature child) {
  }

  @Override
  public void a(Appl2Model model, com.zentaria.applapi.e env, PhysicsFeature child) {
    final h V = model.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[] {});
    final k epsilon0 = model.a(PhysicalConstantID.PERMITTIVITY_OF_VACUUM);
    // The same vi goes to every definition below, and its group is switched before the current
    // variables and again before the energy variable.
    VariableInfo vi = model.f().group(Res.ElectricGroup.name());

    k D = model.a(
      Var.D,
      epsilon0.e(model.a(ae.a(child, PhysicalQuantityID.RELPERMITTIVITY, new String[0]), child, model.j(),
          model.f().group(Res.MaterialPropsGroup.name()))).e(V.d(model.j()).m()),
      child.selection(),
      vi);

    model.a(
      Var.normD,
      D.m(D).h("sqrt"),
      child.selection(),
      vi);

    // J starts as a three-component zero vector and stays zero unless the analysis check below
    // matches.
    com.zentaria.applapi.variables.k J = new com.zentaria.applapi.variables.k(model.j(), null, new String[] {"0","0","0"} );
    
    vi.group(Res.CurrentsAndChargeGroup.name());
    
    // Only in the MphAnalysisID.b analysis is Jd defined from D and the space dimension of the
    // model's geometry, and J then takes that value.
    if(model.a(new AnalysisID[] {MphAnalysisID.b})) {
	    J = model.a(
	      Var.Jd,
	      D.g(env.getSDim(model.i())),
	      child.selection(),
	      vi);
    }
    
    model.a(
      Var.J,
      J,
      child.selection(),
      vi);

    vi.group(Res.EnergyAndPowerGroup.name());
    ////  DEFINE WE
    model.a(
      Var.We,
      D.
      l(V.d(model.j()).m()).e("0.5"),
      child.selection(),
      vi);
    ////
  }

  @Override
  public void a(v pt, e env) {
  }

  @Override
  public void b(v pt, e env) {
    // The default thickness ds is "1".
    pt.c(Var.ds.name(), "1");
  }

  @Override
  public void c(v pt, e env) {
  }

  @Override
  public void d(v pt, e env) {
    pt.a(Var.ds);
  }

  @Override
  public void e(v pt, e env) {
  }

  public LicenseType []licenseRequirements() {
    // No license is required.
    return new LicenseType[]{};
  }

  @Override
  public boolean includeCoordinateSystemSetting() {
	  return true;
  }
}
