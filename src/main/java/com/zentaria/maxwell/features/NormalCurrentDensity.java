/*
 * Applies a prescribed normal current on boundaries one dimension below the maximum. The current
 * comes from either the nJ property or J0. The J0 case combines J0 with ApiVar.a.
 * buildCurrentExpression makes this choice, and both the variable pass (defining Var.nJ) and the
 * weak pass use it. In the weak pass the result is scaled by d or ds and combined with V. The
 * nested settings provider exposes an nJ_type choice that decides which of nJ or J0 is shown. A
 * feature created directly under a MagneticInsulation feature has its selection emptied after
 * creation, except in ODE-only applications.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.ai;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.VariableDB.ApiVar;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.EVAL;
import com.zentaria.model.internal.PrimitiveModelEntity;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class NormalCurrentDensity extends ai implements ad, l {
  /**
   * Constructor for NormalCurrentDensity
   * @param env The environment
   */
  public NormalCurrentDensity(e env) throws FlException {
    super( Res.NormalCurrentDensity.name(), Res.NormalCurrentDensity.descr(), Res.NormalCurrentDensity.shortName(), env);
  }

  //For subclasses inheriting this.
  protected NormalCurrentDensity(String applstrucid, String descr, String defaultfeatid, e env) throws FlException {
    super(applstrucid, descr, defaultfeatid, env);
  }

  protected LicenseType[] a_(IApplMode physics) {
    return new LicenseType[] {LicenseType.e, LicenseType.o};
  }
  
  public void postCreateInit(PhysicsFeature feature) {
    // Takes the container of the container, so the check below looks at the parent feature rather
    // than at the list holding this feature.
    PrimitiveModelEntity container = feature.getContainer().getContainer();
    // Clear the selection when created below a magnetic insulation feature
    final boolean isODE = feature.getApplmode().getApp().isODEOnly();
    // All four conditions must hold: not ODE-only, the parent is a PhysicsFeature, the feature
    // dimension is non-negative, and the parent's id is MagneticInsulation.
    if (!isODE && (container instanceof PhysicsFeature) && (feature.getEdim() >= 0) &&
        ((PhysicsFeature)container).getApplfeatureID().equals(Res.MagneticInsulation.name())) {
      // An empty array leaves the new feature with no selected entities.
      feature.selection().set(new int[0]);
    }
  }

  /// Implementation of ad
  public ad[] b(PhysicsFeature container, e env) throws FlException {
    return new ad[] {this};
  }
  ///

  /// Implementation of l
  public l[] a(PhysicsFeature container, e env) throws FlException {
    return new l[] {this};
  }
  
  /// Dimensions
  public int[] a(e env, int edim) {
  	return new int[] {env.getSDimMax() - 1};
  }
  
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }

  public DomainType[] a(int edim, e env) {
    // Only DomainType.f is accepted.
    return new DomainType[] { DomainType.f };
  }


  public void a(Appl2Model model, e env, PhysicsFeature f) throws FlException {
    
    // The same expression builder as the weak pass is used here, so the defined nJ variable always
    // matches the weak term.
    k nJ = buildCurrentExpression(model, env, f, EVAL.VARIABLES);
    /* define variable */
    VariableInfo vi = model.f().group(Res.CurrentsAndChargeGroup.name()).add(true);
    model.a(Var.nJ, nJ, f.selection(), vi);
  }


  ////
  /// Implementation of ai
  ////
  protected bf[] c()  {
    // A new SettingsProvider is created on each call.
    return new bf[] {new SettingsProvider()};
  }

  public boolean includeCoordinateSystemSetting() {
	  return true;
  }
  
  public LicenseType[] licenseRequirements() {
    return new LicenseType[0];
  }
  
  public void b(Appl2Model model, e env, PhysicsFeature f) {

    h V = model.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[] {});
    k nJ = buildCurrentExpression(model, env, f, EVAL.WEAK);

    // The thickness d takes precedence over ds, and if the physics has neither, nJ is used
    // unscaled.
    if (env.hasProp(Var.d.name())) {
      nJ = nJ.e(model.a(Var.d));
    } else if (env.hasProp(Var.ds.name())) {
      nJ = nJ.e(model.a(Var.ds));
    }

    model.a(nJ.e(V.b()), f.selection(), new boolean[] {true});
  }


  public void c(Appl2Model model, e env, PhysicsFeature f) {
    // Nothing more to add
  }


  private static class SettingsProvider implements bf 
  {
    public void b(v pt, e env) throws FlException {
        // nJ_type defaults to nJ, so a new feature starts with the direct normal current input.
        pt.c( Res.nJ_type.name(), Res.nJ.name());
    }

    public void d(v pt, e env) throws FlException  {
        pt.a( Res.nJ_type.name(),  Res.nJ_type.descr());
        pt.a(Var.nJ);
        pt.a(Var.J0);
    }

    public void e(v pt, e env) throws FlException {
      // The choice list has two rows: the first holds the option ids nJ and J0, and the second
      // their descriptions in the same order.
      pt.b( Res.nJ_type.name(), new String[][] {
    		  {Res.nJ.name(), 
    		  Res.J0.name()}, {Res.nJ.descr(), 
    		  Res.J0.descr()}});
    }

    public void c(v pt, e env) throws FlException {
        
    }

    public void a(v pt, e env) {
        // nJ is shown only when nJ_type is nJ, and J0 only when it is J0.
        pt.a( Var.nJ.name(), Res.nJ_type.name(), new String[] {Res.nJ.name()}, false );
        pt.a( Var.J0.name(), Res.nJ_type.name(), new String[] {Res.J0.name()}, false );
    }
  }


  protected k buildCurrentExpression(Appl2Model model, e env, PhysicsFeature f, EVAL eval) {
    k nJ;
    
    // The choice is made on whether the J0 property is active. If it is not, the nJ property is
    // used.
    if (f.isActive(Var.J0.name())) {
      k J0 = model.a(Var.J0.name(), f);
      nJ = model.a(ApiVar.a).l(J0).m();
    } else {
      nJ = model.a(Var.nJ.name(), f);
    }

    // When ae.c(f) holds, the current expression is passed through h with "linper".
    if (ae.c(f)) {
      nJ = nJ.h("linper");
    }

    return nJ;
  }

      
  @Override
  public bh a(StudyFeature feature, PhysicsFeature f, e env) {
    bh display = new bh();
    g eq = new g();
      
    g rhs = new g();
    
    // The display checks whether nJ is active, while buildCurrentExpression checks J0, so the two
    // depend on nJ_type keeping exactly one of them active.
    if (f.isActive(Var.nJ.name())) {
      rhs.q(Var.nJ.symbol());
      eq.h(Var.J.symbol(), rhs.toString());        
    } else {
      rhs.q(Var.J0.symbol());      
        
      eq.f(ApiVar.a.symbol(), Var.J.symbol()).a(" = ")
        .f(ApiVar.a.symbol(), rhs.toString());
    }
    
    display.a(eq);
      
    return display;
  }
}
