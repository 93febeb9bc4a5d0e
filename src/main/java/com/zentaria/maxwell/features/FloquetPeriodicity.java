/*
 * Extends the generic periodic boundary condition with a Floquet choice. The x setting gains
 * Floquet as an allowed value, and a kFloquet input is shown only when x is Floquet. When that
 * choice is made, each field component on the destination is constrained to its mapped source
 * value times a phase factor. Any other choice falls back to the parent's constraints unchanged.
 * getFloquetPhaseTerm gives the matching phase factor as LaTeX.
 */
package com.zentaria.maxwell.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.FeatureSettingsBuilder;
import com.zentaria.applapi.boundary.PeriodicCondition;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.applapi.variables.VariableDB;
import com.zentaria.maxwell.util.MaxwellDB;
import com.zentaria.model.applapi.VariableInfo;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.physics.util.PhysicsDB;

public class FloquetPeriodicity extends PeriodicCondition
{
    public FloquetPeriodicity(final ApplContext appContext) {
        super(appContext);
    }

    public FloquetPeriodicity(final ApplContext appContext, final String[] periodAxes) {
        // Passes VariableDB.ApiRes.bf and a null argument to the parent along with the period
        // axes; the one-argument constructor leaves all of these to the parent.
        super(appContext, VariableDB.ApiRes.bf, null, periodAxes);
    }
    
    public void defineGroups(final FeatureSettingsBuilder xml, final ApplContext appContext) {
        // The kFloquet group is a stack nested inside the Periodicity_settings section, which
        // lists the x setting ahead of it.
        xml.addGroup(MaxwellDB.Var.kFloquet.name() + "_group", new String[] { MaxwellDB.Var.kFloquet.name() }).asStack();
        xml.addGroup("Periodicity_settings", new String[] { PhysicsDB.Res.x.name(), MaxwellDB.Var.kFloquet.name() + "_group" }).asSection();
    }
    
    @Override
    public void defineInputs(final FeatureSettingsBuilder xml, final ApplContext appContext) {
        super.defineInputs(xml, appContext);
        xml.addInput(MaxwellDB.Var.kFloquet);
    }
    
    @Override
    public void defineVisibility(final FeatureSettingsBuilder xml, final ApplContext appContext) {
        super.defineVisibility(xml, appContext);
        // Hides the kFloquet group unless x is Floquet, so the input is offered only where
        // makeConstraints reads it.
        xml.addModeDependency(appContext, MaxwellDB.Var.kFloquet.name() + "_group", PhysicsDB.Res.x.name(), new String[] { MaxwellDB.Res.Floquet.name() }, false);
    }
    
    @Override
    public void defineAllowedValues(final FeatureSettingsBuilder xml, final ApplContext appContext) {
        super.defineAllowedValues(xml, appContext);
        // Pairs the name list with the description list, adding Floquet as a selectable x value on
        // top of the parent's values.
        xml.addAllowedValues(PhysicsDB.Res.x.name(), new String[][] { { MaxwellDB.Res.Floquet.name() }, { MaxwellDB.Res.Floquet.descr() } });
    }
    
    @Override
    protected void makeConstraints(final Appl2Model model, final ApplContext context, final PhysicsFeature physicsFeature) {
        final String type = physicsFeature.getString(PhysicsDB.Res.x.name());
        // Only the exact Floquet name takes the new path; every other value, including the
        // parent's own choices, goes to super.makeConstraints.
        if (!type.equals(MaxwellDB.Res.Floquet.name())) {
            super.makeConstraints(model, context, physicsFeature);
        }
        else {
            final String[] componentNames = this.getComponentNames(context.getModelApplMode());
            try {
                // One constraint per component name; setActiveComponent(i) is called before
                // getPeriodicVariable so the lookup, mapping and transform below refer to
                // component i.
                for (int i = 0; i < componentNames.length; ++i) {
                    this.setActiveComponent(i);
                    final FieldVariable vector = this.getPeriodicVariable(physicsFeature);
                    // Components with no periodic variable, or whose scalar value is zero, get no
                    // constraint.
                    if (vector == null) continue;
                    if (vector.isScalar() && vector.component(new int[] { 0 }).isZero()) {
                        continue;
                    }
                    Expression vectorVal = vector.apply(this.getMapOperator(physicsFeature, true));
                    if (vector.isVector()) {
                        // Only vector-valued variables go through transformValue after mapping;
                        // scalars use the mapped value as is.
                        vectorVal = this.transformValue(context, physicsFeature, vectorVal);
                    }
                    final String ptag = "_" + physicsFeature.tag();
                    final Expression srcCoords = model.getGlobalVariable(VariableDB.ApiVar.K, ptag, model.globalScope());
                    final Expression dstCoords = model.getGlobalVariable(VariableDB.ApiVar.J, ptag, model.globalScope());
                    final VariableInfo grp = model.variableInfo().group(MaxwellDB.Res.GlobalGroup.name());
                    // kFloquet is fetched as a parameter of this feature, registered under the
                    // GlobalGroup variable group.
                    final Expression kFloquet = model.getParameterVariable(MaxwellDB.Var.kFloquet.name(), physicsFeature, grp);
                    // Floquet condition: destination value equals source value times exp(-j kFloquet . (dstCoords - srcCoords))
                    final Expression floquetJk = kFloquet.dot(dstCoords.minus(srcCoords)).timesLiteral("-j").apply("exp");
                    // lhs and rhs pair the constraint with its test-function form; when kFloquet .
                    // (dst - src) is 0 the phase factor is exp(0) = 1 and the constraint reduces
                    // to plain equality of destination and source values.
                    final Expression lhs = vector.minus(vectorVal.times(floquetJk));
                    final Expression rhs = vector.test().times(floquetJk).minus(vectorVal.test());
                    model.addConstraint(lhs, rhs, this.getConstraintSelection(physicsFeature), VariableInfo.constraint(vector.getShape(), physicsFeature).src2dst(true));
                }
            }
            finally {
                // Resetting to -1 in finally leaves no component active, even if building a
                // constraint throws.
                this.setActiveComponent(-1);
            }
        }
    }

    // LaTeX form of the Floquet phase factor, or null when the periodicity type is not Floquet.
    public String getFloquetPhaseTerm(final StudyFeature studyFeature, final PhysicsFeature periodicityFeature, final ApplContext context) {
        final String type = periodicityFeature.getParamValue(PhysicsDB.Res.x.name()).get();
        String floquetStr = null;
        if (type.equals(MaxwellDB.Res.Floquet.name())) {
            // The string starts with a LaTeX thin space so it can follow the term it multiplies.
            floquetStr = "\\, e^{-j " + MaxwellDB.Var.kFloquet.symbol() + " \\cdot ( \\mathbf{r}_{\\textrm{dst}} - \\mathbf{r}_{\\textrm{src}} ) }";
        }
        return floquetStr;
    }
}
