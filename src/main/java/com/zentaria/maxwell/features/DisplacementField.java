/*
 * Imposes a prescribed value of D0 projected onto a vector, on entities one dimension below the
 * model's maximum space dimension. declareParameter registers Var.D0. defineDerivedVariables turns
 * it into the variable Var.nD as the dot product of the vector in normal with D0.
 * defineFieldEquation reads Var.nD back, may scale it by Var.d, and adds it against the electric
 * potential test function. The same object serves as its own contributor, variable provider and
 * property definition.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplFeatureBase;
import com.zentaria.applapi.EquationContributor;
import com.zentaria.applapi.EquationList;
import com.zentaria.applapi.EquationText;
import com.zentaria.applapi.FeatureContext;
import com.zentaria.applapi.FeatureProperties;
import com.zentaria.applapi.ModelReference;
import com.zentaria.applapi.PropertyDefinition;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.util.SpaceDim;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB.ApiVar;
import com.zentaria.maxwell.util.MaxwellDB.Res;
import com.zentaria.maxwell.util.MaxwellDB.Var;
import com.zentaria.model.applapi.IApplFeature;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.FrameType;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicalQuantityID;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.LicenseType;

public class DisplacementField extends ApplFeatureBase implements
		EquationContributor, PropertyDefinition, VariableProvider {

	public DisplacementField(FeatureContext ctx)
			throws FlException {
		super(Res.DisplacementField.name(), Res.DisplacementField.descr(),
				Res.DisplacementField.shortName(), ctx);
	}

	@Override
	public EquationContributor[] getContributors(PhysicsFeature ph,
			FeatureContext ctx) {
		return new EquationContributor[] { this };
	}

	@Override
	public VariableProvider[] getVariableProviders(PhysicsFeature ph,
			FeatureContext ctx) {
		return new VariableProvider[] { this };
	}

	@Override
	public int[] getEntityDims(FeatureContext ctx, int phId) {
		// In a 3D model getSDimMax() is 3, so the feature applies to entities of dimension 2; in
		// 2D it applies to dimension 1.
		return new int[] { ctx.getSDimMax() - 1 };
	}

	@Override
	public IApplFeature.Type getType() {
		return IApplFeature.Type.CONTRIBUTING;
	}

	@Override
	protected PropertyDefinition[] getDefinitionSources() {
		return new PropertyDefinition[] { this };
	}

	@Override
	public boolean includeCoordinateSystemSetting() {
		return true;
	}

	@Override
	public void defineDerivedVariables(Appl2Model M, FeatureContext ctx, PhysicsFeature ph) {
		// D0 is the parameter registered by declareParameter, read per feature instance through
		// ph.
		Expression D0 = M.property(Var.D0.name(), ph);
		Expression normal = M.apiVariable(ApiVar.a);
		// Piezo interfaces take the normal in the spatial frame with material frame dimensions added
		if (ph.getApplmode().getApplmodeID().toString().startsWith("Piezo"))
		{
			// The prefix test on the applmode ID is case-sensitive. For a match, the vector is
			// rebuilt from the name and size of ApiVar.a over the spatial-frame dimension, and the
			// next statement appends the material-frame dimension.
			normal = new Expression(ctx.getSDim(FrameType.spatial),
					new ModelReference(M), ApiVar.a.name(), ApiVar.a.size());
			normal.addDims(new SpaceDim[] { ctx.getSDim(FrameType.material) });
		}

		final VariableInfo electric = M.variableInfo().group(Res.ElectricGroup.name()).add(true);
		// nD is defined only on ph.selection(); defineFieldEquation reads it back by name through
		// M.variable(Var.nD).
		M.defineVariable(Var.nD, normal.dot(D0), ph.selection(), electric);
	}

	@Override
	public void setupParams(FeatureProperties params,
			FeatureContext ctx) {

	}

	@Override
	public void setDefaultValues(FeatureProperties params, FeatureContext ctx) {

	}

	@Override
	public void onInit(FeatureProperties params, FeatureContext ctx) {

	}

	@Override
	public void declareParameter(FeatureProperties params,
			FeatureContext ctx) {
		// Only D0 is declared here; Var.d, which defineFieldEquation may multiply in, is only
		// checked through ctx.hasProp.
		params.addParameter(Var.D0);

	}

	@Override
	public void onUpdate(FeatureProperties params, FeatureContext ctx) {

	}

	@Override
	public LicenseType[] licenseRequirements() {
		return new LicenseType[0];
	}

	@Override
	public void defineFieldEquation(Appl2Model M, FeatureContext ctx, PhysicsFeature ph) {
		FieldVariable V = M.field(PhysicalQuantityID.ELECTRICPOTENTIAL);
		Expression nD = M.variable(Var.nD);
		// Without a property named by Var.d in the context, nD enters unscaled; with it, the term
		// becomes nD·d times the test function.
		if (ctx.hasProp(Var.d.name()))
			nD = nD.times(M.variable(Var.d));
		// Example: with D0 = (0, 0, 2) and normal = (0, 0, 1), nD is 2 and the added term is 2
		// times the test function of the electric potential.
		M.addContribution(nD.times(V.test()), ph.selection(), new boolean[] { true });

	}

	@Override
	public void defineShape(Appl2Model M, FeatureContext ctx, PhysicsFeature ph) {

	}

	@Override
	public EquationList getDisplayEquations(StudyFeature activeSf,
			PhysicsFeature physicsInterfaceFt, FeatureContext ctx) {
		EquationList eqs = new EquationList();
		EquationText varEqRhs = new EquationText();
		EquationText varEqLhs = new EquationText();
		// The left side ends with an equals sign, and the right side is wrapped by enclose()
		// before appendTerm joins both into one displayed equation.
		varEqLhs.dot(ApiVar.a.symbol(), Var.D.symbol()).append(" = ");
		varEqRhs.dot(ApiVar.a.symbol(), Var.D0.symbol());
		eqs.add(varEqLhs.appendTerm(varEqRhs.enclose()));
		return eqs;
	}

}
