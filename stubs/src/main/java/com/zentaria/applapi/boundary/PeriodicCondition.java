// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.boundary;

public class PeriodicCondition {
    public PeriodicCondition() {}
    public PeriodicCondition(Object a0) {}
    public PeriodicCondition(Object a0, Object a1, Object a2, Object a3) {}
    public void defineAllowedValues(Object a0, Object a1) { }
    public void defineInputs(Object a0, Object a1) { }
    public void defineVisibility(Object a0, Object a1) { }
    public String getComponentNames(Object a0) { return null; }
    public void getConstraintSelection(Object a0) { }
    public void getMapOperator(Object a0, Object a1) { }
    public com.zentaria.applapi.variables.FieldVariable getPeriodicVariable(Object a0) { return null; }
    public void makeConstraints(Object a0, Object a1, Object a2) { }
    public void setActiveComponent(Object a0) { }
    public com.zentaria.applapi.variables.Expression transformValue(Object a0, Object a1, Object a2) { return null; }
    public void defineAllowedValues(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public void defineGroups(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public void defineInputs(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public void defineVisibility(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public String getFloquetPhaseTerm(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplContext a2) { return null; }
    public void makeConstraints(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
