// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.features;

public class ThinLayerCondition {
    public ThinLayerCondition() {}
    public ThinLayerCondition(Object a0, Object a1, Object a2) {}
    public com.zentaria.applapi.variables.Expression buildRecombinationExpression(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2, com.zentaria.model.internal.physics.IPhysicalQuantity a3) { return null; }
    public com.zentaria.applapi.FeatureSettings[] createListeners() { return new com.zentaria.applapi.FeatureSettings[0]; }
    public com.zentaria.applapi.StudyExtension createStudyExtension(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplContext a2) { return null; }
    public com.zentaria.applapi.VariableMaker[] getPhysicsListeners(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.VariableMaker[0]; }
    public String[] getSymbolIcon(com.zentaria.model.internal.physics.PhysicsFeature a0) { return new String[0]; }
    public com.zentaria.model.applapi.IApplFeature.SymbolType getSymbolType(com.zentaria.model.internal.physics.PhysicsFeature a0) { return null; }
    public boolean useModelInputs() { return false; }
}
