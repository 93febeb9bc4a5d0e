/*
 * Defines an interface boundary condition that drives current through a surface from the jump
 * between a prescribed reference potential Vref and the solved electric potential V. Method a
 * builds the normal current density nJ and a resistive heat source on the feature selection, and
 * binds the heat to both Qsrh and Qsh. The current expression depends on the study type: frequency
 * studies add i·omega·Csr to sigma, transient studies add Csr times the time derivative of the
 * potential difference, and all other studies keep the plain sigma term. setupVariables registers
 * the Vref input, and the overwrite lists tie the feature to distributed impedance and ground
 * potential conditions.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.FormulaList;
import com.zentaria.applapi.ModelContributor;
import com.zentaria.applapi.SettingsDefinitions;
import com.zentaria.applapi.SettingsProvider;
import com.zentaria.applapi.e;
import com.zentaria.applapi.util.FeatureUtil;
import com.zentaria.applapi.util.FrameInfo;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.QuantityVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.constitutive.ResistiveCurrentEquation;
import com.zentaria.maxwell.makers.ConductivityVariables;
import com.zentaria.maxwell.makers.ThinLayerMaker;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.ResourceDataBase;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.EVAL;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ElectricPotentialInterface extends NormalCurrentDensity implements SettingsProvider {

	public ElectricPotentialInterface(ApplContext env, ResourceDataBase res) throws FlException {
		super(res.name(), res.descr(), res.shortName(), env);
	}

	@Override
	public LicenseType[] licenseRequirements() {
		// No license type is demanded through this method; it returns an empty array, not null.
		return new LicenseType[0];
	}

	@Override
	public SettingsProvider[] getSettingsProviders() {
		// Settings come from this class, which supplies the Vref input, and from ThinLayerMaker,
		// in that order.
		return new SettingsProvider[] { this, new ThinLayerMaker() };
	}

	@Override
	public ModelContributor[] getContributors(PhysicsFeature feature, ApplContext env) throws FlException {
		return new ModelContributor[] { new ConductivityVariables(), this };
	}

	@Override
	public void a(Appl2Model model, e env, PhysicsFeature feature) throws FlException {
		// nJ and the heat terms share the feature selection, so they exist only where the
		// condition is applied.
		Expression nJ = buildCurrentExpression(model, env, feature, EVAL.VARIABLES);
		VariableInfo vi = model.variableInfo().group(MaxwellDB.Res.CurrentsAndChargeGroup.name()).add(true);
		model.defineVariable(MaxwellDB.Var.nJ, nJ, feature.selection(), vi);

		Expression heat = buildResistiveExpression(model, env, feature, EVAL.VARIABLES);
		VariableInfo heatInfo = model.variableInfo().group(MaxwellDB.Res.HeatGroup.name()).add(true);
		model.defineVariable(MaxwellDB.Var.Qsrh, heat, feature.selection(), heatInfo);
		// The same heat expression is bound to two variable names, Qsrh and Qsh, both in the heat
		// group.
		model.defineVariable(MaxwellDB.Var.Qsh, heat, feature.selection(), heatInfo);
	}

	@Override
	protected Expression buildCurrentExpression(Appl2Model model, e env, PhysicsFeature feature, EVAL mode) {
		Expression V = model.quantityVariableById(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
		Expression Vref = model.featureInput(MaxwellDB.Var.Vref.name(), feature);
		// Under linear perturbation only the prescribed Vref gets the linper operator; V is taken
		// from the quantity variable unchanged.
		if (FeatureUtil.isLinearPerturbation(feature)) {
			Vref = Vref.applyOperator("linper");
		}
		Expression dV = Vref.minus(V);

		Expression sigma = model.variable(MaxwellDB.Var.sigmas);
		Expression Csr = model.variable(MaxwellDB.Var.Csr);

		// frequency domain: (sigma + i*omega*Csr) * (Vref - V)
		if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency })) {
			// Frequency is checked before transient, so a study that reports both analyses takes
			// this branch. Example: sigma 2, Csr 0 and dV 3 give 6.
			return sigma.plus(model.apiVariable(VariableDB.ApiVar.iomega).times(Csr)).times(dV);
		}
		// transient: sigma * (Vref - V) + Csr * d(Vref - V)/dt
		if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Transient })) {
			FrameInfo frame = model.frame();
			// Both sides of the difference are differentiated in the model frame, so a
			// time-varying Vref contributes as well as V.
			Expression dVdt = Vref.timeDerivative(frame).minus(V.timeDerivative(frame));

			return sigma.times(dV).plus(Csr.times(dVdt));
		}
		// Any study that is neither frequency nor transient keeps only the conductive part, so
		// sigma 2 and dV 3 give 6.
		return sigma.times(dV);
	}

	private static Expression buildResistiveExpression(Appl2Model model, e env, PhysicsFeature feature, EVAL mode) {
		QuantityVariable V = model.quantityVariableById(PhysicalQuantityID.ELECTRICPOTENTIAL, new String[0]);
		Expression Vref = model.featureInput(MaxwellDB.Var.Vref.name(), feature);
		if (FeatureUtil.isLinearPerturbation(feature)) {
			Vref = Vref.applyOperator("linper");
		}
		// From here on, Vref holds the difference Vref - V, not the reference alone.
		Vref = Vref.minus(V);

		Expression sigma = model.variable(MaxwellDB.Var.sigmas);

		Expression sq;
		if (model.hasAnalysis(new AnalysisID[] { ComAnalysisID.Frequency })) {
			// Frequency studies use the cycle average, half of dV times its conjugate. With
			// amplitude 2 and sigma 3 this gives 0.5·4·3 = 6.
			sq = Vref.timesConj(Vref).scale("0.5");
		} else {
			// Other studies use the instantaneous square, so dV 2 and sigma 3 give 12.
			sq = Vref.pow("2");
		}

		return sq.times(sigma);
	}

	@Override
	public DomainType[] getDomainTypes(int spatialDim, ApplContext env) {
		// The condition is offered on both exterior and interior boundaries.
		return new DomainType[] { DomainType.EXTERIOR, DomainType.INTERIOR };
	}

	@Override
	public String[] getOverwrittenBy(IApplMode mode, int dim) {
		// Arrays.asList returns a fixed-size list, so it is copied into an ArrayList first;
		// calling add on it directly would throw UnsupportedOperationException.
		List list = new ArrayList(Arrays.asList(super.getOverwrittenBy(mode, dim)));
		list.add("shadows_distributedimpedance");
		return (String[]) list.toArray(new String[0]);
	}

	@Override
	public String[] getOverwrites(IApplMode mode, int dim) {
		List list = new ArrayList(Arrays.asList(super.getOverwrites(mode, dim)));
		// This uses the same copy-then-add pattern, appending the ground potential tag to the
		// superclass list.
		list.add("shadows_groundpotential");
		return (String[]) list.toArray(new String[0]);
	}

	public void beginVariables(SettingsDefinitions var, ApplContext env) {
	}

	public void endVariables(SettingsDefinitions var, ApplContext env) throws FlException {
	}

	public void checkVariables(SettingsDefinitions var, ApplContext env) throws FlException {
	}

	public void resetVariables(SettingsDefinitions var, ApplContext env) throws FlException {
	}

	public void setupVariables(SettingsDefinitions vars, ApplContext env) throws FlException {
		// Registers the Vref input that both build methods read back through featureInput.
		vars.add(MaxwellDB.Var.Vref.name(), MaxwellDB.Var.Vref.spec());
	}

	@Override
	public boolean includeCoordinateSystemSetting() {
		return false;
	}

	@Override
	public FormulaList describeFormulas(StudyFeature studyfeatureID, PhysicsFeature uiTag, ApplContext env) {
		return new ResistiveCurrentEquation(studyfeatureID, uiTag, env);
	}

	public boolean useModelInputs() {
		return true;
	}
}
