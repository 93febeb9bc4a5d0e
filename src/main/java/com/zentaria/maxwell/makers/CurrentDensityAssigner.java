/*
 * Defines, for each frame of the model, a current-density variable for a physics feature from its
 * conductivity sigma and the electric field E. Sigma comes from one of three sources, chosen by
 * which material property the feature has active: a temperature-dependent model built from rho0,
 * alpha, Tref and the temperature, a direct conductivity property, or an expression built from the
 * frame alone. The expression built from sigma and E is registered first as Ji (tJi on boundaries)
 * and then used as the expression for J (tJ), both in the currents-and-charge group.
 */
package com.zentaria.maxwell.makers;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.e;
import com.zentaria.applapi.l;
import com.zentaria.applapi.util.ae;
import com.zentaria.applapi.util.ap;
import com.zentaria.applapi.util.n;
import com.zentaria.applapi.variables.a;
import com.zentaria.applapi.variables.k;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.ParameterContainer;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;

public class CurrentDensityAssigner implements l {

	public CurrentDensityAssigner() {
		this(false);
	}

	public CurrentDensityAssigner(boolean flag) {

	}

	public void a(Appl2Model appl, e state, PhysicsFeature feature)
			throws FlException {
		// boundaryFeature is true when the feature lies on entities of lower dimension than the space; then
		// tJi and tJ are written instead of Ji and J.
		boolean boundaryFeature = state.getNSDims() > feature.getEdim();
		// Both groups are looked up once and reused in every frame iteration; Ji and J are
		// registered with currentGroup.add(true), while sigma goes into the material-properties
		// group.
		VariableInfo currentGroup = appl.f()
				.group(MaxwellDB.Res.CurrentsAndChargeGroup.name());
		VariableInfo matPropGroup = appl.f()
				.group(MaxwellDB.Res.MaterialPropsGroup.name());
		// Each frame from appl.k() gets its own E, sigma, Ji and J; with no frames nothing is
		// defined.
		for (ap frame : appl.k()) {
			k E = appl.a(ae.a((ParameterContainer) feature,
					(IPhysicalQuantity) PhysicalQuantityID.ELECTRICFIELD, new String[0]),
					feature, frame, true);
			k sigma;
			// The rho0 branch is tested first, so a feature with both rho0 and sigma active takes
			// its conductivity from rho0, alpha and Tref, not from sigma.
			if (feature.isActive(MaxwellDB.Var.rho0.matName())) {
				k T = appl.a(ae.a((ParameterContainer) feature,
						(VariableDataBase) new a(PhysicalQuantityID.TEMPERATURE)), feature);
				k rho0 = appl.b(MaxwellDB.Var.rho0, feature,
						new Appl2Model.VarAssign[0]);
				k alpha = appl.b(MaxwellDB.Var.alpha, feature,
						new Appl2Model.VarAssign[0]);
				k Tref = appl.b(MaxwellDB.Var.Tref, feature,
						new Appl2Model.VarAssign[0]);
				// sigmaFormula is built from the constant "1", rho0, alpha, T, Tref and a term
				// from n.a(3, ...) for this frame, and is then registered as sigma on the feature
				// selection.
				k sigmaFormula = new k("1")
						.g(rho0.e(alpha.e(T.d(Tref)).c("1")))
						.e(n.a(3, new ap[] { frame }));
				sigma = appl.a(MaxwellDB.Var.sigma, sigmaFormula,
						feature.selection(), frame, matPropGroup);
			} else if (feature.isActive(MaxwellDB.Var.sigma.matName())) {
				sigma = appl.a(ae.a(feature,
						PhysicalQuantityID.ELECTRICCONDUCTIVITY,
						new String[0]), feature, frame, matPropGroup);
			} else {
				// With neither property active sigma is still defined, so the J expression below
				// always has a value; here it comes from n.a with the frame passed twice.
				sigma = appl.a(MaxwellDB.Var.sigma,
						n.a(new ap[] { frame, frame }),
						feature.selection(), frame, matPropGroup);
			}
			k J = sigma.e(E);
			// Ji is registered without a frame argument, while J on the next statement passes
			// frame and takes Ji as its expression.
			k Ji = appl.a(
					boundaryFeature ? MaxwellDB.Var.tJi : MaxwellDB.Var.Ji,
					J,
					feature.selection(),
					currentGroup.add(true));
			appl.a(
					boundaryFeature ? MaxwellDB.Var.tJ : MaxwellDB.Var.J,
					Ji,
					feature.selection(),
					frame,
					currentGroup.add(true));
		}
	}
}
