// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.boundary;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplModeContext;
import com.zentaria.applapi.StandInHost;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * The host's jump condition on interior boundaries: for each of its quantities the flux that the
 * subclass builds from the jump enters the up side and leaves the down side.
 */
public class JumpBoundaryCondition implements com.zentaria.applapi.ad {
    private IPhysicalQuantity[] quantities = new IPhysicalQuantity[0];

    public JumpBoundaryCondition() {}
    public JumpBoundaryCondition(Object a0, Object a1, Object quantities) {
        if (quantities instanceof IPhysicalQuantity[]) {
            this.quantities = (IPhysicalQuantity[]) quantities;
        }
    }
    /** A jump condition sits on boundaries: one dimension below the space. */
    public int[] getDimensions(ApplModeContext context, int dim) { return new int[] {context.getSDimMax() - 1}; }
    public com.zentaria.applapi.EquationDisplay getEquations(com.zentaria.model.internal.StudyFeature a0, PhysicsFeature a1, ApplModeContext a2) { return null; }
    @StandInHost.CalledByBase
    protected Expression getJumpExpression(Appl2Model a0, ApplModeContext a1, PhysicsFeature a2, IPhysicalQuantity a3) { return null; }
    public boolean useModelInputs() { return false; }
    /** The settings of the condition. */
    protected com.zentaria.applapi.SettingsProvider[] getSettingsFeatures() { return new com.zentaria.applapi.SettingsProvider[0]; }
    /** The contributors whose variables the condition adds. */
    public com.zentaria.applapi.ModelContributor[] getFeatureList(PhysicsFeature a0, ApplModeContext a1) { return new com.zentaria.applapi.ModelContributor[0]; }
    /** Further variables of the condition. */
    public void addPhysics(Appl2Model a0, ApplModeContext a1, PhysicsFeature a2) { }

    /** The weak terms: flux*test(up(q)) - flux*test(down(q)) for the jump flux of each quantity. */
    public void b(Appl2Model model, com.zentaria.applapi.e context, PhysicsFeature feature) {
        for (IPhysicalQuantity quantity : quantities) {
            Expression flux = getJumpExpression(model, (ApplModeContext) context, feature, quantity);
            if (flux == null) {
                continue;
            }
            Expression field = model.getField(quantity, new String[0]);
            model.addWeak(flux.times(field.test().apply("up")), feature.selection());
            model.addWeak(flux.times(field.test().apply("down")).negate(), feature.selection());
        }
    }
}
