/*
 * Couples the field on the two sides of an interior boundary through a layer described by
 * Var.murbnd, Var.epsilonrbnd, Var.sigmabnd and Var.d. defineFieldEquation derives a wave number
 * and two impedances from those inputs. It evaluates the total field on the up and down sides,
 * projects each side tangentially, and forms two surface currents Js1 and Js2. These enter the
 * weak form against tangential test functions. defineDerivedVariables later reads Js1, Js2, Eup
 * and Edown back by name to build current norms and a heat term. An optional electric potential
 * adds a gradient term on both the field and test sides.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.DomainType;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.FeatureContext;
import com.zentaria.applapi.FeatureProperties;
import com.zentaria.applapi.FieldNames;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.util.MaterialInputs;
import com.zentaria.applapi.util.MaterialProperty;
import com.zentaria.applapi.util.VectorUtil;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB.ApiVar;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.analysis.AnalysisID;
import com.zentaria.model.analysis.ComAnalysisID;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.IApplMode;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicalConstantID;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;
import com.zentaria.util.license.LicenseType;

public class TransitionBoundary extends ApplFeatureBase implements
		EquationContributor, PropertyDefinition, VariableProvider {

	private IPhysicalQuantity quantity;
	/**
	 * When true, the electric potential gradient is subtracted from the total field and a second
	 * weak contribution tests the potential. The two-argument constructor passes false.
	 */
	private boolean withPotential = false;

	public TransitionBoundary(FeatureContext ctx,
			IPhysicalQuantity quantity) {
		this(ctx, quantity, false);
	}

	public TransitionBoundary(FeatureContext ctx,
			IPhysicalQuantity quantity, boolean withPotential) {
		super(MaxwellDB.Res.TransitionBoundaryCondition, ctx);
		this.quantity = quantity;
		this.withPotential = withPotential;
	}

	@Override
	public int[] getEntityDims(FeatureContext ctx, int phId) {
		// One below the space dimension count: 2 in a 3D model, 1 in 2D.
		return new int[] { ctx.getNSDims() - 1 };
	}

	@Override
	public EquationContributor[] getContributors(PhysicsFeature ph,
			FeatureContext ctx) {
		return new EquationContributor[] { this };
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.EXCLUSIVE;
	}

	@Override
	public AnalysisID[] getValidAnalysisTypes(IApplMode applMode) {
		// Only frequency and eigenfrequency studies; every impedance below is built from
		// ApiVar.iomega.
		return new AnalysisID[] { ComAnalysisID.Frequency,
				ComAnalysisID.Eigenfrequency };
	}

	@Override
	public VariableProvider[] getVariableProviders(PhysicsFeature ph,
			FeatureContext ctx) {
		return new VariableProvider[] { this };
	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[] { LicenseType.CORE, LicenseType.ELECTROMAGNETICS };
	}

	@Override
	protected PropertyDefinition[] getDefinitionSources() {
		MaterialProperty kmurb = new MaterialProperty(
				Var.murbnd);
		MaterialProperty kepsilonr = new MaterialProperty(
				Var.epsilonrbnd);
		MaterialProperty ksigma = new MaterialProperty(
				Var.sigmabnd);
		// The three MaterialProperty sources feed the MaterialInputs.input lookups in
		// defineFieldEquation. This feature, listed last, contributes Var.d through
		// declareParameter.
		return new PropertyDefinition[] { kmurb, kepsilonr, ksigma, this };
	}

	@Override
	public void setupParams(FeatureProperties params,
			FeatureContext ctx) {

	}

	@Override
	public void setDefaultValues(FeatureProperties params,
			FeatureContext ctx) {
		// Only murbnd, epsilonrbnd and d get defaults here; d starts at 0.01.
		params.setDefault(Var.murbnd.name(), "1");
		params.setDefault(Var.epsilonrbnd.name(), "1");
		params.setDefault(Var.d.name(), "0.01");

	}

	@Override
	public void onInit(FeatureProperties params, FeatureContext ctx) {

	}

	@Override
	public void declareParameter(FeatureProperties params,
			FeatureContext ctx) {
		params.addParameter(Var.d);

	}

	@Override
	public void onUpdate(FeatureProperties params, FeatureContext ctx) {

	}

	@Override
	public void defineFieldEquation(Appl2Model M, FeatureContext ctx, PhysicsFeature ph) {
		final VariableInfo eeGroup = M.variableInfo().group(Res.ElectricGroup.name());
		final VariableInfo matPropsGrp = M.variableInfo().group(
				MaxwellDB.Res.MaterialPropsGroup.name());
		final VariableInfo currCharGrp = M.variableInfo().group(
				Res.CurrentsAndChargeGroup.name());

		// The Var.d value assigned here is the length factor inside both tan and sin below.
		Expression varSkinDepth = M.assignVariable(Var.d, M.property(Var.d.name(), ph), ph.selection());
		Expression varMurBnd = M.defineMaterialProperty(MaterialInputs.input(ph, Var.murbnd), ph, matPropsGrp);
		Expression varEpsrBnd = M.defineMaterialProperty(MaterialInputs.input(ph, Var.epsilonrbnd), ph, matPropsGrp);
		Expression varSigmaBnd = M.defineMaterialProperty(MaterialInputs.input(ph, Var.sigmabnd), ph, matPropsGrp);
		Expression kmu0 = new Expression(
				PhysicalConstantID.PERMEABILITY_OF_VACUUM
						.varName());
		Expression kepsilon0 = new Expression(
				PhysicalConstantID.PERMITTIVITY_OF_VACUUM
						.varName());
		Expression ki = M.apiVariable(ApiVar.iomega);
		// omega is iomega divided by i, so kt = omega·sqrt(mu0·murbnd·(epsilon0·epsilonrbnd +
		// sigmabnd/iomega)).
		Expression omega = ki.divideBy("i");
		// Complex wave number inside the layer
		Expression varKT = M.defineVariable(
				Var.kt,
				(varEpsrBnd.times(kepsilon0).plus(varSigmaBnd.divide(ki)))
						.times(kmu0.times(varMurBnd)).apply("sqrt").times(omega), ph.selection(),
				matPropsGrp);
		// Surface and transfer impedances of the layer
		Expression varZs = M.defineVariable(
				Var.Zs,
				ki.times(varMurBnd.times(kmu0)).divide(varKT)
						.divide((varKT.times(varSkinDepth)).apply("tan")).negate(),
				ph.selection(), matPropsGrp);
		// Zt has the same form as Zs with tan replaced by sin: Zs =
		// −(iomega·murbnd·mu0)/(kt·tan(kt·d)) and Zt = −(iomega·murbnd·mu0)/(kt·sin(kt·d)).
		Expression varZt = M.defineVariable(
				Var.Zt,
				(ki.times(varMurBnd.times(kmu0))).divide(varKT)
						.divide((varKT.times(varSkinDepth)).apply("sin")).negate(),
				ph.selection(), matPropsGrp);

		// Zs² − Zt², the shared denominator of Js1 and Js2.
		Expression Zsqtot = (varZs.power("2")).minus(varZt.power("2"));

		String phSuffix = FieldNames.suffix(ctx, quantity);

		Expression field;
		// The variable path is taken when the aI property exists and its SolveFor value is
		// anything but fullField, including null, since equals(null) is false. In that path field
		// is the named variable A or E. Otherwise field is the dependent field looked up by prefix
		// plus suffix.
		if (M.settings().prop(PhysicsDB.Res.aI.name()) != null
				&& !Res.fullField.name().equals(M.settings().prop(PhysicsDB.Res.aI.name())
						.getString(Res.SolveFor.name()))) {
			field = M.variable(quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL) ? Var.A
					: Var.E);

		} else
			field = M
					.fieldTable()
					.lookup(M.prefix() + phSuffix, null);

		// For the magnetic vector potential the field is multiplied by −iomega and muv is 1. For
		// other quantities the field is unscaled and muv is −iomega·mu0, which scales the weak
		// term instead.
		Expression fieldScale = quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL) ? ki
				.negate() : new Expression("1");
		Expression muv = quantity.hasSameID(PhysicalQuantityID.MAGNETICVECTORPOTENTIAL) ? new Expression(
				"1") : ki.times(kmu0).negate();

		Expression upNormal = new Expression(ctx.getSDim(M.frame()), null, ApiVar.c.name(),
				ApiVar.c.size());
		Expression downNormal = new Expression(ctx.getSDim(M.frame()), null, ApiVar.b.name(),
				ApiVar.b.size());

		VectorUtil.register(upNormal);
		VectorUtil.register(downNormal);

		// Eup, Edown and so both currents are computed from varETot.
		Expression varETot = field.times(fieldScale);

		if (withPotential)
			varETot = varETot.minus(M.field(PhysicalQuantityID.ELECTRICPOTENTIAL)
					.gradient(M.coordinates()));

		Expression varEt1 = M.defineVariable(Var.Eup, varETot.apply("up"), ph.selection(), eeGroup);
		Expression varEt2 = M.defineVariable(Var.Edown, varETot.apply("down"), ph.selection(), eeGroup);

		// Tangential field components on both sides of the boundary
		Expression varTEt1 = M.defineVariable(Var.tEup,
				varEt1.minus((varEt1.dot(upNormal)).times(upNormal)),
				ph.selection(), eeGroup);
		Expression varTEt2 = M.defineVariable(Var.tEdown,
				varEt2.minus((varEt2.dot(downNormal)).times(downNormal)),
				ph.selection(), eeGroup);

		// Js1 = (Zs·tEup − Zt·tEdown)/(Zs² − Zt²). Scalar example: Zs = 2, Zt = 1, tEup = 3,
		// tEdown = 1 give (6 − 1)/3 = 5/3.
		Expression kjst1 = M.defineVariable(Var.Js1,
				(varZs.times(varTEt1).minus(varZt.times(varTEt2))).divide(Zsqtot),
				ph.selection(), currCharGrp);
		// Js2 = −(Zt·tEup − Zs·tEdown)/(Zs² − Zt²). With the same numbers this is −(3 − 2)/3 =
		// −1/3, equal to the Zs·Et2 − Zt·Et1 numerator shown in getDisplayEquations.
		Expression kjst2 = M.defineVariable(Var.Js2,
				((varZt.times(varTEt1).minus(varZs.times(varTEt2))).divide(Zsqtot)).negate(),
				ph.selection(), currCharGrp);

		// Test functions come from the dependent field alone, not from varETot, so the fieldScale factor
		// and the potential gradient never reach the test side.
		Expression varEt1Test = field.apply("up").minus(
				(field.apply("up").dot(upNormal)).times(upNormal));
		Expression varEt2Test = field.apply("down").minus(
				(field.apply("down").dot(downNormal)).times(downNormal));

		// Each current is projected again with its own side's vector before testing.
		Expression jst1Test = kjst1.minus((kjst1.dot(upNormal)).times(upNormal));
		Expression jst2Test = kjst2.minus((kjst2.dot(downNormal)).times(downNormal));
		// Each side's current, scaled by muv, is dotted with that side's tangential test field,
		// and the sum is added as one contribution.
		Expression weakTerm = ((jst1Test.times(muv)).dot(varEt1Test.test())).plus((jst2Test
				.times(muv)).dot(varEt2Test.test()));
		M.addContribution(weakTerm, ph.selection(), new boolean[] { true });

		if (withPotential) {
			// Here test() comes before gradient, the reverse of the order used when the gradient
			// was subtracted from varETot.
			Expression varVtot = M.field(PhysicalQuantityID.ELECTRICPOTENTIAL).test()
					.gradient(M.coordinates());

			Expression varVt1Test = varVtot.apply("up").minus(
					(varVtot.apply("up").dot(upNormal)).times(upNormal));
			Expression varVt2Test = varVtot.apply("down").minus(
					(varVtot.apply("down").dot(downNormal)).times(downNormal));
			// The potential term reuses the projected currents without muv and is added negated.
			Expression potentialWeakTerm = (jst1Test.dot(varVt1Test))
					.plus(jst2Test.dot(varVt2Test));
			M.addContribution(potentialWeakTerm.negate(), ph.selection(),
					new boolean[] { true });
		}

	}

	@Override
	public void defineShape(Appl2Model M, FeatureContext ctx, PhysicsFeature ph) {
		FieldVariable testFields = M.field(quantity);
		// The shape comes from the field's own shapeKey, tagged with the quantity ID and
		// useSlit(true).
		VariableInfo vi = VariableInfo.shape(M.shapeFunction(testFields.shapeKey()), ph)
				.id(quantity).useSlit(true);
		M.addShape(testFields, ph.selection(), vi);
	}

	@Override
	public EquationList getDisplayEquations(StudyFeature activeSf,
			PhysicsFeature physicsInterfaceFt, FeatureContext ctx) {
		EquationList eqs = new EquationList();

		// Et1 and Et2 in the display correspond to tEup and tEdown in defineFieldEquation.
		EquationText et1 = new EquationText(Var.E.symbol()).append("_{\\textrm{t1}}");
		EquationText et2 = new EquationText(Var.E.symbol()).append("_{\\textrm{t2}}");

		EquationText expJs1Eeq = (new EquationText())
				.fraction(new EquationText(Var.Zs.symbol()).appendTerm(et1).minus(new EquationText(Var.Zt.symbol())
						.appendTerm(et2).toString()).toString(),
						(new EquationText(Var.Zs.symbol())).power("2").minus(
								(new EquationText(Var.Zt.symbol())).power("2").toString())
								.toString()).enclose();
		// Shown as Zs·Et2 − Zt·Et1 over Zs² − Zt², which equals the negated form computed for Js2.
		EquationText expJs2Eeq = (new EquationText())
				.fraction(new EquationText(Var.Zs.symbol()).appendTerm(et2).minus(new EquationText(Var.Zt.symbol())
						.appendTerm(et1).toString()).toString(),
						(new EquationText(Var.Zs.symbol())).power("2").minus(
								(new EquationText(Var.Zt.symbol())).power("2").toString())
								.toString()).enclose();

		eqs.add((new EquationText()).append(Var.Js1.symbol() + "=" + expJs1Eeq.toString()));
		eqs.add((new EquationText()).append(Var.Js2.symbol() + "=" + expJs2Eeq.toString()));
		return eqs;
	}

	@Override
	public void defineDerivedVariables(Appl2Model M, FeatureContext ctx, PhysicsFeature ph) {
		Expression kJs1 = M.variable(Var.Js1);
		Expression kJs2 = M.variable(Var.Js2);
		Expression kE1 = M.variable(Var.Eup);
		Expression kE2 = M.variable(Var.Edown);
		// Half the sum of realDot(Js1, Eup) and realDot(Js2, Edown), using the full Eup and Edown
		// rather than tEup and tEdown.
		Expression heat = kJs1.realDot(kE1).plus(kJs2.realDot(kE2)).scale("0.5");
		VariableInfo currCharGrp = M.variableInfo().group(
				Res.CurrentsAndChargeGroup.name());

		M.defineVariable(Var.normJs1, kJs1.norm(), ph.selection(),
				currCharGrp);
		M.defineVariable(Var.normJs2, kJs2.norm(), ph.selection(),
				currCharGrp);

		currCharGrp.group(Res.HeatGroup.name());
		// The same heat expression is defined under two names, Qsrh with add(true) and Qsh with
		// announce(true).
		M.defineVariable(Var.Qsrh, heat, ph.selection(), currCharGrp.add(true));
		M.defineVariable(Var.Qsh, heat, ph.selection(), currCharGrp.announce(true));

	}

	@Override
	public boolean useModelInputs() {
		return true;
	}

	@Override
	public DomainType[] getDomainTypes(int sDim, FeatureContext ctx) {
		return new DomainType[] { DomainType.INTERIOR_BOUNDARY };
	}

}
