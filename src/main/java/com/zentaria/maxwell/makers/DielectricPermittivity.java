/*
 * Describes the dielectric-permittivity settings of a physics feature: the property descriptors it
 * offers, how they are grouped, their defaults, and the variables it exposes. Three constructor
 * flags steer the hooks: displacementModel picks which of two setting names,
 * DisplacementFieldModel or ConstitutiveRelationD, the groups and options hang off; showFull marks
 * several variables for full display; remanentModel chooses between remanent-displacement and loss
 * options under the displacement model. Each overridden hook calls its super version before adding
 * its own entries, so inherited entries come first.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.bf;
import com.zentaria.applapi.e;
import com.zentaria.applapi.v;
import com.zentaria.applapi.util.ad;
import com.zentaria.applapi.util.b;
import com.zentaria.applapi.util.k;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.param.ScalarSpec;

public class DielectricPermittivity extends ad {

	public DielectricPermittivity(boolean displacementModel,
			boolean showFull, boolean remanentModel) {
		this.displacementModel = displacementModel;
		this.showFull = showFull;
		this.remanentModel = remanentModel;
	}

	@Override
	protected bf[] a() {
		// Descriptors given new String[0][0] carry no default; epsilonPrim and n are given the
		// default "1".
		b epsBis = new b(MaxwellDB.Var.epsilonBis,
				MaxwellDB.Res.DielectricLoss, new String[0][0]);
		b epsPrim = new b(MaxwellDB.Var.epsilonPrim,
				MaxwellDB.Res.DielectricLoss, (new String[][] {
						new String[]{"1"}, }));
		b tandelta = new b(MaxwellDB.Var.delta,
				MaxwellDB.Res.DielectricLoss, new String[0][0]);
		b nopt = new b(MaxwellDB.Var.n,
				MaxwellDB.Res.RefractiveIndex, (new String[][] {
						new String[]{"1"}, }));
		b kicoef = new b(MaxwellDB.Var.ki,
				MaxwellDB.Res.RefractiveIndex, new String[0][0]);
		// The relative permittivity entry comes from a physical-quantity ID rather than a
		// MaxwellDB variable and is first in the returned array.
		k epsr = new k(
				PhysicalQuantityID.RELPERMITTIVITY,
				new ResourceDataBase[0]);
		return (new bf[] { epsr, epsBis, epsPrim, tandelta, nopt, kicoef });
	}

	@Override
	public void a(v dFeat, e state) {
		super.a(dFeat, state);
		// b(...) repeats this ternary, so both hooks key their entries on the same setting name
		// for a given instance.
		String modelSetting = displacementModel ? MaxwellDB.Res.DisplacementFieldModel
				.name()
				: MaxwellDB.Res.ConstitutiveRelationD.name();
		dFeat.a(MaxwellDB.Var.P.name(), modelSetting,
				new String[] { MaxwellDB.Res.Polarization.name() },
				false);
		dFeat.a(MaxwellDB.Var.epsilonr.matName(), modelSetting,
				new String[] { MaxwellDB.Res.RelativePermittivity
						.name() }, false);
		// Each group name is the resource name plus "_group"; c(...) builds the same strings, so
		// the two must change together.
		String group = MaxwellDB.Res.LossTangent.name() + "_group";
		dFeat.a(group, modelSetting,
				new String[] { MaxwellDB.Res.LossTangent.name() },
				false);
		group = MaxwellDB.Res.DielectricLoss.name() + "_group";
		dFeat.a(group, modelSetting,
				new String[] { MaxwellDB.Res.DielectricLoss.name() },
				false);
		group = MaxwellDB.Res.RefractiveIndex.name() + "_group";
		dFeat.a(group, modelSetting,
				new String[] { MaxwellDB.Res.RefractiveIndex.name() },
				false);
		group = MaxwellDB.Res.RemanentDisplacement.name() + "_group";
		dFeat.a(group, modelSetting,
				new String[] { MaxwellDB.Res.RemanentDisplacement.name() },
				false);
	}

	@Override
	public void c(v dFeat, e state) {
		super.c(dFeat, state);
		// Lists the variables in each group: the loss-tangent group pairs delta with epsilonPrim,
		// which also sits in the dielectric-loss group, and remanent displacement pairs Dr with
		// the material name of epsilonr.
		String group = MaxwellDB.Res.DielectricLoss.name() + "_group";
		dFeat.a(group, new String[] {
				MaxwellDB.Var.epsilonBis.name(), MaxwellDB.Var.epsilonPrim.name() });
		group = MaxwellDB.Res.LossTangent.name() + "_group";
		dFeat.a(group, new String[] { MaxwellDB.Var.delta.name(),
				MaxwellDB.Var.epsilonPrim.name() });
		group = MaxwellDB.Res.RefractiveIndex.name() + "_group";
		dFeat.a(group, new String[] { MaxwellDB.Var.n.name(),
				MaxwellDB.Var.ki.name() });
		group = MaxwellDB.Res.RemanentDisplacement.name() + "_group";
		dFeat.a(group, new String[] { MaxwellDB.Var.Dr.name(),
				MaxwellDB.Var.epsilonr.matName() });
	}

	@Override
	public void b(v dFeat, e state) {
		super.b(dFeat, state);
		String modelSetting = displacementModel ? MaxwellDB.Res.DisplacementFieldModel
				.name()
				: MaxwellDB.Res.ConstitutiveRelationD.name();
		// The setting is paired with RelativePermittivity and epsilonr with "1".
		dFeat.c(modelSetting,
				MaxwellDB.Res.RelativePermittivity.name());
		dFeat.c(MaxwellDB.Var.epsilonr.name(), "1");
	}

	@Override
	public void d(v dFeat, e state) {
		super.d(dFeat, state);
		dFeat.a(MaxwellDB.Var.P);
		dFeat.a(MaxwellDB.Var.Dr);
		// showFull affects only the display flags; P and Dr are added above either way.
		if (showFull) {
			dFeat.c(MaxwellDB.Var.P.name())
					.setShowFull(true);
			dFeat.c(MaxwellDB.Var.Dr.name())
					.setShowFull(true);
			dFeat.c(MaxwellDB.Var.epsilonr.name())
					.setShowFull(true);
			dFeat.c(MaxwellDB.Var.n.name())
					.setShowFull(true);
			dFeat.c(MaxwellDB.Var.ki.name())
					.setShowFull(true);
		}
		// The ScalarSpec is registered under whichever setting name this instance uses, with that
		// resource's description.
		if (displacementModel) {
			dFeat.a(
					MaxwellDB.Res.DisplacementFieldModel
							.name(),
					new ScalarSpec(
							MaxwellDB.Res.DisplacementFieldModel
									.descr()));
		} else {
			dFeat.a(
					MaxwellDB.Res.ConstitutiveRelationD
							.name(),
					new ScalarSpec(
							MaxwellDB.Res.ConstitutiveRelationD
									.descr()));
		}
	}

	@Override
	public void e(v dFeat, e state) {
		super.e(dFeat, state);
		// Under the displacement model one call passes RelativePermittivity and RefractiveIndex
		// and a second passes one pair chosen by remanentModel: Polarization with
		// RemanentDisplacement, or LossTangent with DielectricLoss. Under ConstitutiveRelationD
		// remanentModel is not read and a single call passes RelativePermittivity, Polarization
		// and RemanentDisplacement.
		if (displacementModel) {
			dFeat
					.a(
							MaxwellDB.Res.DisplacementFieldModel
									.name(),
							new ResourceDataBase[] {
									MaxwellDB.Res.RelativePermittivity,
									MaxwellDB.Res.RefractiveIndex });
			if (remanentModel) {
				dFeat
						.a(
								MaxwellDB.Res.DisplacementFieldModel
										.name(),
								new ResourceDataBase[] {
										MaxwellDB.Res.Polarization,
										MaxwellDB.Res.RemanentDisplacement });
			} else {
				dFeat
						.a(
								MaxwellDB.Res.DisplacementFieldModel
										.name(),
								new ResourceDataBase[] {
										MaxwellDB.Res.LossTangent,
										MaxwellDB.Res.DielectricLoss });
			}
		} else {
			dFeat
					.a(
							MaxwellDB.Res.ConstitutiveRelationD
									.name(),
							new ResourceDataBase[] {
									MaxwellDB.Res.RelativePermittivity,
									MaxwellDB.Res.Polarization,
									MaxwellDB.Res.RemanentDisplacement });
		}
	}

	/**
	 * These flags are set only in the constructor; each hook reads them to pick its branch.
	 */
	private boolean displacementModel;
	private boolean showFull;
	private boolean remanentModel;
}
