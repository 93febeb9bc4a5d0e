// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.features;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.StandInHost;
import com.zentaria.applapi.variables.Expression;
import com.zentaria.model.internal.StudyFeature;
import com.zentaria.model.internal.physics.IPhysicalQuantity;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * The host's thin layer on interior boundaries: for each of its quantities the layer current that
 * the subclass builds from the jump leaves the up side and enters the down side; its study
 * extension is the layer's display equation.
 */
public class ThinLayerCondition implements com.zentaria.applapi.ad, com.zentaria.applapi.l {
    private IPhysicalQuantity[] quantities = new IPhysicalQuantity[0];

    public ThinLayerCondition() {}
    public ThinLayerCondition(Object a0, Object a1, Object quantities) {
        if (quantities instanceof IPhysicalQuantity[]) {
            this.quantities = (IPhysicalQuantity[]) quantities;
        }
    }
    @StandInHost.CalledByBase
    protected Expression buildRecombinationExpression(Appl2Model a0, ApplContext a1, PhysicsFeature a2, IPhysicalQuantity a3) { return null; }
    protected com.zentaria.applapi.FeatureSettings[] createListeners() { return new com.zentaria.applapi.FeatureSettings[0]; }
    @StandInHost.CalledByBase
    public com.zentaria.applapi.StudyExtension createStudyExtension(StudyFeature a0, PhysicsFeature a1, ApplContext a2) { return null; }
    /** A thin layer sits on boundaries: one dimension below the space. */
    public int[] getDimensions(ApplContext context, int dim) { return new int[] {context.getSDimMax() - 1}; }
    public com.zentaria.applapi.VariableMaker[] getPhysicsListeners(PhysicsFeature a0, ApplContext a1) { return new com.zentaria.applapi.VariableMaker[0]; }
    public String[] getSymbolIcon(PhysicsFeature a0) { return new String[0]; }
    public com.zentaria.model.applapi.IApplFeature.SymbolType getSymbolType(PhysicsFeature a0) { return null; }
    public boolean useModelInputs() { return false; }
    public boolean includeCoordinateSystemSetting() { return false; }

    /** The weak terms: -J*test(up(q)) + J*test(down(q)) for the layer current J of each quantity. */
    public void b(Appl2Model model, com.zentaria.applapi.e context, PhysicsFeature feature) {
        for (IPhysicalQuantity quantity : quantities) {
            Expression current = buildRecombinationExpression(model, (ApplContext) context, feature, quantity);
            if (current == null) {
                continue;
            }
            Expression field = model.getField(quantity, new String[0]);
            model.addWeak(current.times(field.test().apply("up")).negate(), feature.selection());
            model.addWeak(current.times(field.test().apply("down")), feature.selection());
        }
    }

    /** The display equation: the study extension when it is one. */
    public com.zentaria.applapi.bh a(StudyFeature study, PhysicsFeature feature, com.zentaria.applapi.e context) {
        Object extension = createStudyExtension(study, feature, (ApplContext) context);
        return extension instanceof com.zentaria.applapi.bh ? (com.zentaria.applapi.bh) extension : null;
    }

    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
}
