// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.boundary;

import com.zentaria.applapi.variables.Expression;
import com.zentaria.applapi.variables.FieldVariable;
import com.zentaria.model.internal.Selection;
import com.zentaria.model.internal.physics.Physics;
import com.zentaria.model.internal.physics.PhysicsFeature;

/**
 * The host's periodic condition: it maps each dependent variable of the interface from the source
 * to the destination boundaries. A subclass steps through the variables with setActiveComponent.
 */
public class PeriodicCondition {
    private Physics physics;
    private int activeComponent = -1;

    public PeriodicCondition() {}
    public PeriodicCondition(Object a0) {}
    public PeriodicCondition(Object a0, Object a1, Object a2, Object a3) {}
    public void defineAllowedValues(Object a0, Object a1) { }
    public void defineInputs(Object a0, Object a1) { }
    public void defineVisibility(Object a0, Object a1) { }

    /** The dependent variables of the interface, one per component index. */
    public String[] getComponentNames(Physics physics) {
        this.physics = physics;
        return physics.getFieldNames();
    }

    /** The selection the constraints are put on: the destination boundaries, the feature's selection. */
    /** A periodic condition sits on boundaries: one dimension below the space. */
    public int[] getDimensions(com.zentaria.applapi.ApplContext context, int dim) { return new int[] {context.getSDimMax() - 1}; }
    public Selection getConstraintSelection(PhysicsFeature feature) { return feature.selection(); }

    /** The operator that maps a source value to the destination (or back). */
    public String getMapOperator(PhysicsFeature feature, boolean srcToDst) {
        return (srcToDst ? "src2dst_" : "dst2src_") + feature.tag();
    }

    /** The dependent variable of the active component, a vector when its field has several components. */
    public FieldVariable getPeriodicVariable(PhysicsFeature feature) {
        if (physics == null || activeComponent < 0) {
            return null;
        }
        String name = physics.getFieldNames()[activeComponent];
        int n = physics.field(name).component().length;
        return new FieldVariable(null, null, physics.scopeDot() + name, n > 1 ? new int[] {n} : null);
    }

    public void makeConstraints(Object a0, Object a1, Object a2) { }
    public void setActiveComponent(int component) { activeComponent = component; }
    /** A translational period maps the vector unchanged. */
    public Expression transformValue(Object context, PhysicsFeature feature, Expression value) { return value; }
    /** The periodicity types of the host: continuity and antiperiodicity. */
    public void defineAllowedValues(com.zentaria.applapi.FeatureSettingsBuilder settings, com.zentaria.applapi.ApplContext a1) {
        settings.addAllowedValues(com.zentaria.physics.util.PhysicsDB.Res.x.name(), new String[][] {{"Continuity", "Antiperiodicity"}, {"Continuity", "Antiperiodicity"}});
    }
    public void defineGroups(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    /** The type of periodicity, continuity by default. */
    public void defineInputs(com.zentaria.applapi.FeatureSettingsBuilder settings, com.zentaria.applapi.ApplContext a1) {
        settings.addInputSpec(com.zentaria.physics.util.PhysicsDB.Res.x.name(), null);
        settings.setDefault(com.zentaria.physics.util.PhysicsDB.Res.x.name(), "Continuity");
    }
    public void defineVisibility(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public String getFloquetPhaseTerm(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplContext a2) { return null; }
    /** Continuity: destination = source; antiperiodicity: destination = -source, for each dependent variable. */
    protected void makeConstraints(com.zentaria.applapi.Appl2Model model, com.zentaria.applapi.ApplContext context, PhysicsFeature feature) {
        boolean anti = "Antiperiodicity".equals(feature.getString(com.zentaria.physics.util.PhysicsDB.Res.x.name()));
        String[] names = getComponentNames(context.getModelApplMode());
        for (int i = 0; i < names.length; i++) {
            setActiveComponent(i);
            FieldVariable vector = getPeriodicVariable(feature);
            Expression source = vector.apply(getMapOperator(feature, true));
            model.addConstraint(anti ? vector.plus(source) : vector.minus(source), getConstraintSelection(feature),
                com.zentaria.model.applapi.VariableInfo.constraint(vector.getShape(), feature).src2dst(true));
        }
        setActiveComponent(-1);
    }
}
