/*
 * Adds a point-dipole source at dimension-0 entities for the physical quantity chosen at
 * construction. That quantity decides which study types are offered and which weak term
 * defineFieldEquation builds from the dipole moment p. The inputs for p come from a
 * DipoleSpecSetup over Var.pI, Var.enpI and Var.normpI. The feature provides no variables and is
 * limited to 2D and 3D models.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.FeatureContext;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB.ApiVar;
import com.zentaria.maxwell.makers.DipoleSpecSetup;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.license.LicenseType;

public class ElectricPointDipole extends ApplFeatureBase implements
		EquationContributor {

	/**
	 * Set once by the constructor and compared by ID. Any quantity other than electric field,
	 * electric potential or magnetic vector potential leaves the added term at zero.
	 */
	private IPhysicalQuantity quantity;

	public ElectricPointDipole(FeatureContext ctx,
			IPhysicalQuantity quantity) {
		super(Res.ElectricPointDipole, ctx);
		this.quantity = quantity;
	}

	@Override
	public int[] getEntityDims(FeatureContext ctx, int phId) {
		return new int[] { 0 };
	}

	@Override
	public SDimType[] getSpaceDims() {
		return new SDimType[] { SDimType.THREED, SDimType.TWOD };
	}

	@Override
	public AnalysisID[] getValidAnalysisTypes(IApplMode applMode) {
		// Only the electric potential formulation also allows stationary studies; every other
		// quantity gets frequency and transient only.
		if (this.quantity.hasSameID(PhysicalQuantityID.ELECTRICPOTENTIAL)) {
			return new AnalysisID[] { ComAnalysisID.Frequency,
					ComAnalysisID.Stationary, ComAnalysisID.Transient };
		}
		return new AnalysisID[] { ComAnalysisID.Frequency,
				ComAnalysisID.Transient };
	}

	@Override
	public EquationContributor[] getContributors(PhysicsFeature ph,
			FeatureContext ctx) {
		return new EquationContributor[] { this };
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	public VariableProvider[] getVariableProviders(PhysicsFeature ph,
			FeatureContext ctx) {
		// Empty: inputs come from getDefinitionSources, and this feature provides no variables.
		return new VariableProvider[0];
	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] { LicenseType.CORE, LicenseType.ELECTROMAGNETICS, LicenseType.POINT_SOURCES };
	}

	@Override
	protected PropertyDefinition[] getDefinitionSources() {
		return new PropertyDefinition[] { new DipoleSpecSetup(Var.pI, Var.enpI,
				Var.normpI) };
	}

	@Override
	public void defineFieldEquation(Appl2Model M, FeatureContext ctx, PhysicsFeature ph) {
		// Dipole moment, given directly or as direction times magnitude
		Expression p;
		// Example: with enpI = (0, 3, 4) and normpI = 2, the direction normalizes to (0, 0.6,
		// 0.8), so p becomes (0, 1.2, 1.6). When pI is active, enpI and normpI are not read.
		if (ph.isActive(Var.pI.name()))
			p = M.property(Var.pI.name(), ph);
		else
			p = M.property(Var.enpI.name(), ph).normalized()
					.times(M.property(Var.normpI.name(), ph));

		Expression mu0 = new Expression(
				PhysicalConstantID.PERMEABILITY_OF_VACUUM
						.varName());
		Expression term = new Expression("0");
		Expression iomega = M.apiVariable(ApiVar.iomega);
		FieldVariable field = M.field(this.quantity);
		if (this.quantity.hasSameID(PhysicalQuantityID.ELECTRICFIELD)) {
			// Electric-field case: the term is −(test(E)·p)·mu0·iomega, so it scales with
			// ApiVar.iomega.
			term = (field.test().dot(p).times(mu0).times(iomega).negate());
		} else if (this.quantity.hasSameID(PhysicalQuantityID.ELECTRICPOTENTIAL)) {
			// The gradient is taken before test(), giving grad(test V)·p.
			term = (field.gradient(M.coordinates()).test().dot(p));
		} else if (this.quantity
				.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL)) {
			// For the magnetic vector potential, p·test(A) is added only in frequency or transient
			// studies; otherwise the term stays zero.
			if ((M.hasStudyType(new AnalysisID[] { ComAnalysisID.Frequency }))
					|| (M.hasStudyType(new AnalysisID[] { ComAnalysisID.Transient }))) {
				term = (p.dot(field.test()));
			}
		}

		// Any other case leaves term at zero, and that zero contribution is still added.
		M.addContribution(term.evaluateAt(M.coordinates(), 0), ph.selection(), new boolean[0]);
	}

	@Override
	public void defineShape(Appl2Model M, FeatureContext ctx, PhysicsFeature ph) {

	}

}
