/*
 * Builds derived electromagnetic quantities of a feature from the electric field, chosen by
 * analysis type. Method a adds the eigenfrequency Q factor, the mode-analysis propagation values,
 * an optional background field Eb, then normE, curlE, dBdt, B, normB, J and normJ on the feature
 * selection. Method b forms an expression from dHdt, J, the electric field and iOmega, reading J
 * and alphaport by the same Var keys that a uses. Method c is empty.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ad;
import com.zentaria.applapi.b_2;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.p;
import com.zentaria.applapi.variables.VariableDB.ApiVar;
import com.zentaria.applapi.variables.f;
import com.zentaria.applapi.variables.h;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.ModeAnalysisOperationProvider.ModeAnalysisID;
import com.zentaria.physics.util.MphAnalysisOperationProvider.MphAnalysisID;
import com.zentaria.physics.util.PhysicsDB;

public class ElectromagneticVariables implements ad, l{

	/**
	 * electricField is reassigned in the mode-analysis and Eb branches, so normE, curlE, dBdt and
	 * B below use whichever version those branches leave, or the plain field when neither runs.
	 */
	public void a(Appl2Model model, e env, PhysicsFeature feature) {
		k electricField = model.a(PhysicalQuantityID.ELECTRICFIELD);
		// Only the electric, magnetic and current groups are announced; Qfactor and the
		// mode-analysis scalars go to the global group, which is not.
		VariableInfo electricInfo = model.f().group(Res.ElectricGroup.name()).announce(true);
		VariableInfo magneticInfo = model.f().group(Res.MagneticGroup.name()).announce(true);
		VariableInfo currentInfo = model.f().group(Res.CurrentsAndChargeGroup.name()).announce(true);
		VariableInfo globalInfo = model.f().group(Res.GlobalGroup.name());
	    k omega0;
		// Eigenfrequency only: damp is tied to the text "real(lambda)", and Qfactor is built from
		// "0.5", omega0 and the "abs" form of damp.
		if (model.a(new AnalysisID[] { ComAnalysisID.Eigenfrequency }))	{
	      
		      omega0 = model.a(ApiVar.h);
		      k damp = model.a(Var.damp, new k("real(lambda)"), new Appl2Model.VarAssign[0]);
		      model.a(Var.Qfactor, new k("0.5").e(omega0).g(damp.h("abs")), globalInfo);
		}
		if (model.a(new AnalysisID[] { ModeAnalysisID.a }))	{		
	      k k0 = model.a(Var.k0);
	      // alphaPort is tied to "-lambda"; beta takes its "imag" part, dampz its "real" part, and
	      // dampzdB that real part with the factor built from "1", "exp", "log10" and "20".
	      k alphaPort = model.a(Var.alphaport, new k("-lambda"), new Appl2Model.VarAssign[0]);
	      model.a(Var.beta, alphaPort.h("imag"), globalInfo);
	      model.a(Var.dampz, alphaPort.h("real"), globalInfo);
	      model.a(Var.dampzdB, new k("1").h("exp").h("log10").e("20").e(alphaPort.h("real")), globalInfo);
	      model.a(PhysicsDB.Var.I, alphaPort.m().e("i").g(k0), globalInfo);
	      // sel is the feature selection one entity dimension down (edim - 1), so tE sits there
	      // while E stays on the feature selection.
	      Selection sel = com.zentaria.applapi.util.m.a(feature.selection(), feature.getEdim() - 1);
	      b_2 t = new p(model).d(model.r());
	      t.c("t");
	      // The tangential field is taken from the raw field before electricField is rewrapped with alphaPort.
	      // Swapping these lines would wrap eEt twice, since it is wrapped again below.
	      k eEt = new com.zentaria.applapi.variables.e((h) electricField, t);	
	      electricField = new f((h) electricField, alphaPort, true, true);
	      k eTmode = new f((h) eEt, alphaPort, true, true);	     
	      model.a(Var.E, electricField, feature.selection(), electricInfo);	     
	      model.a(Var.tE, eTmode, sel, electricInfo);
		}
		else
			
		 if (env.getModelApplProp(PhysicsDB.Res.aI.name()).isActive(Var.Eb.name()))
		 {
		      Selection sel = com.zentaria.applapi.util.m.a(feature.selection(), feature.getEdim() - 1);
		      k ebField = model.a(Var.Eb);
		      ebField.a(0, true);
		      String mode = env.getModelApplMode().identifier();
		      b_2 t = new p(model).d(model.r()).c(mode + ".t" + Res.RelativeFieldPrefix.descr());
		      k iOmega = model.a(ApiVar.i);
		      // relB is taken from the curl of electricField before Eb is added further down, so
		      // it reflects only the relative field.
		      k minusCurlE = electricField.f(model.j()).m();
		      model.a(Var.relB, minusCurlE.g(iOmega), feature.selection(), magneticInfo);
		      k eT = new com.zentaria.applapi.variables.e((h) electricField, t);
		      k normal = model.a(ApiVar.a);
		      // From here on, electricField is the field including Eb, so normE, curlE and B below are built
		      // from it.
		      electricField = model.a(Var.E, electricField.c(ebField), feature.selection(), electricInfo);
		      ebField = ebField.d(normal.e(normal.l(ebField)));
		      model.a(Var.tE, eT.c(ebField), sel, electricInfo);		
		 }	
	      model.a(Var.normE, electricField.p(), feature.selection(), electricInfo);

	      k curlE = model.a(Var.curlE, electricField.f(model.j()), feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });
	      model.a(Var.dBdt, curlE.m(), feature.selection(), new Appl2Model.VarAssign[] { Appl2Model.VarAssign.f });

	      // B and normB exist only for frequency, eigenfrequency, mode and MphAnalysisID.b
	      // studies; curlE and dBdt are set for every analysis.
	      if (model.a(new AnalysisID[] { ComAnalysisID.Frequency, ComAnalysisID.Eigenfrequency, 
	        ModeAnalysisID.a, MphAnalysisID.b }))
	      {
	        k iOmega = model.a(ApiVar.i);
	        k bField = model.a(Var.B, curlE.m().g(iOmega), feature.selection(), magneticInfo);
	        model.a(Var.normB, bField.p(), feature.selection(), magneticInfo);
	      }
	      // J starts as three "0" components in the model.j() frame with add(true), and normJ is
	      // built from it.
	      k j0 = new k(model.j(), null, new String[] { "0", "0", "0" });
	      k j = model.a(Var.J, j0, feature.selection(), currentInfo.add(true));
	      model.a(Var.normJ, j.p(), feature.selection(), currentInfo);
		
		
	}

	
	/**
	 * Under mode analysis the field gets the same alphaport wrapping as in a. When env has
	 * property d, the expression is also combined with Var.d; the result, with mu0 and edim, is
	 * passed on the feature selection.
	 */
	public void b(Appl2Model model, e env, PhysicsFeature feature) {
		int edim = feature.getEdim();
		k electricField = model.a(PhysicalQuantityID.ELECTRICFIELD, new String[0]);
		if(model.a(new AnalysisID[] { ModeAnalysisID.a }))
		{
			k alphaPort = model.a(Var.alphaport);
			electricField = new f((h) electricField, alphaPort, true, true);
		}
		k j = model.a(Var.J);
		k dHdt = model.a(Var.dHdt);
		k iOmega = model.a(ApiVar.i);		
		k expr=(dHdt.m().l(electricField.b().f(model.j()))).c(iOmega.e(j.l(electricField.b())));
		if(env.hasProp(Var.d.name()))
			expr = expr.e( model.a(Var.d));
		k mu0 = new k(PhysicalConstantID.PERMEABILITY_OF_VACUUM.varName());
		
		model.a(mu0.m().e(expr.b(model.j(),edim)), feature.selection(), new boolean[0]);
		
  }
	
	
	  public void c(Appl2Model model, e env, PhysicsFeature feature)
	  {
	  }

	
}
