/*
 * Models a boundary layer of given relative permittivity epsilonrd and thickness ds as a normal
 * displacement field nD. nD is Vref combined with V, multiplied by epsilonrd and epsilon0 and
 * combined with ds. The variable pass defines nD on the feature's selection, and the weak pass
 * reads nD back by name, scales it by Var.d where the physics has that property, and combines it
 * with V before adding it. Overwrite lists are extended with two shadow tags so this feature
 * interacts with distributed-capacitance and ground-potential features. The display method builds
 * the matching equation text from the property symbols.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.ai;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.bh;
import com.zentaria.applapi.e;
import com.zentaria.applapi.g;
import com.zentaria.applapi.l;
import com.zentaria.applapi.v;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.constitutive.VectorFormulas;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Distributed capacitance on boundaries, given by a relative permittivity and a thickness.
 */
public class DistributedCapacitance extends ai implements ad, bf, l {
  /**
   * Constructor for DistributedCapacitance
   * @param env The environment
   */
  public DistributedCapacitance(e env) throws FlException {
    super( Res.DistributedCapacitance.name(), Res.DistributedCapacitance.descr(), Res.DistributedCapacitance.shortName(), env);
  }

  public void b(v pt, e env) throws FlException {
    // Defaults are relative permittivity 1 and thickness 1e-3. Vref is registered but gets no
    // default here.
    pt.c(Var.epsilonrd.name(), "1");
    pt.c(Var.ds.name(), "1e-3");
  }

  public void d(v pt, e env) throws FlException {
    pt.a(Var.epsilonrd);
    pt.a(Var.ds);
    pt.a(Var.Vref);
  }

  public void a(Appl2Model model, e env, PhysicsFeature f) throws FlException
  {
    final h V = model.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[] {});
    VariableInfo materialVi = model.f().group(Res.MaterialPropsGroup.name());

    VariableInfo electricVi = model.f().group(Res.ElectricGroup.name());

    // Material inputs (epsilonrd, ds) go to the material-properties group, while Vref and the
    // resulting nD go to the electric group.
    final k epsilonrd  = model.a(Var.epsilonrd.name(), f, materialVi);
    final k ds = model.a(Var.ds.name(), f, materialVi);
    final k Vref = model.a(Var.Vref.name(), f, electricVi);
    // The vacuum permittivity is referenced by its variable name rather than looked up through the
    // model.
    final k epsilon0 = new k(PhysicalConstantID.PERMITTIVITY_OF_VACUUM.varName());

    model.a(Var.nD, (Vref.d(V)).
        e(epsilonrd).
        e(epsilon0).
        g(ds), f.selection(), electricVi.add(true));
  }

	
  public void a(v pt, e env) {
        
  }

  public void c(v pt, e env) {
        
  }
	
  public void e(v pt, e env) {
        
  }


  public ad[] b(PhysicsFeature f, e env) {
    return new ad[] { this };
  }

  public l[] a(PhysicsFeature f, e env) {
    return new l[] { this };
  }

  public int[] a(e env, int edim) {
  	// Boundaries only: one below the maximum space dimension, so 2 in a 3D geometry or 1 in 2D.
  	return new int[] {env.getSDimMax() - 1};
  }
  
  public IApplFeature.Type getType() {
    return IApplFeature.Type.CONTRIBUTING;
  }
    
  @Override
  public String[] getOverwrittenBy(IApplMode physics, int edim) {        
    // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before a tag is
    // appended.
    List<String> currentOverwrites = new ArrayList<String>(
    		Arrays.asList(super.getOverwrittenBy(physics, edim))
    );
    // Appends this tag to the names inherited from the superclass, which are kept.
    currentOverwrites.add("shadows_distributedcapacitance");
    return currentOverwrites.toArray(new String[] {});
  }

  @Override
  public String[] getOverwrites(IApplMode physics, int edim) {     
    List<String> currentOverwrites = new ArrayList<String>(
    		Arrays.asList(super.getOverwrites(physics, edim))
    );
    // Adds the ground-potential shadow tag on top of the inherited overwrite names.
    currentOverwrites.add("shadows_groundpotential");  
    return currentOverwrites.toArray(new String[] {});
  }

  
  protected bf[] c()  {
    return new bf[] {this};
  }

  public LicenseType[] licenseRequirements() {
    // Three license types are listed.
    return new LicenseType[] { LicenseType.e, LicenseType.o, LicenseType.t };
  }

  public void b(Appl2Model model, e env, PhysicsFeature f) {
    final h V = model.a(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[] {});
    // The weak contribution reuses nD from the variable definition rather than rebuilding it, times
    // the out-of-plane thickness d where the interface has one, as the surface charge density does.
    k nD = model.a(Var.nD);
    // Without a Var.d property the weak term is left unscaled.
    if (env.hasProp(Var.d.name()))
      nD = nD.e(model.a(Var.d));
    nD = nD.e(V.b()).m();
    model.a(nD, f.selection(), new boolean[] {true});
  }
  
  public void c(Appl2Model model, e env, PhysicsFeature f) {
    // No additional constraints
  }

  public bh a(StudyFeature feature, PhysicsFeature f, e env) {
    // Build translation up from explicit expressions.
    String electricPotentialExpression = VectorFormulas.getElectricPotential(env);
    bh display = new bh();
    g eps_over_ds = new g();

    g epstilde = new g();      
    epstilde.a("\\epsilon_0").a(Var.epsilonrd.symbol());

    // The epsilon_0 epsilonrd text and the ds symbol are combined first, then the (Vref -
    // potential) factor is appended.
    eps_over_ds.g(epstilde.toString(), Var.ds.symbol());

    eps_over_ds.a("(").a(Var.Vref.symbol()).a(" - ")
      .a(electricPotentialExpression).a(")");
    
    display.a(VectorFormulas.pairDifferenceTerm(Var.D.symbol()).a(" = ")
            .a(eps_over_ds.c().toString()));
  
    return display;
  }
}
