// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class PhysicsPropDefinition implements com.zentaria.applapi.ApiProperty {
    public PhysicsPropDefinition() {}
    public PhysicsPropDefinition(Object a0, Object a1, Object a2) {}
    public void getPropName() { }
    public void getValidAnalysisTypes(Object a0) { }
    public void onBatchFeatureAdded(Object a0, Object a1, Object a2) { }
    public void onParametricStoreAdded(Object a0, Object a1, Object a2) { }
    public void addEventHandlers(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public com.zentaria.applapi.SettingsDefinition[] createFeatureDefinitions() { return new com.zentaria.applapi.SettingsDefinition[0]; }
    public com.zentaria.applapi.PhysicsVariable[] getPhysicsVariables(com.zentaria.model.internal.physics.PhysicsProp a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.PhysicsVariable[0]; }
    public com.zentaria.applapi.PostProcessor[] getPostProcessors(com.zentaria.model.internal.physics.PhysicsProp a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.PostProcessor[0]; }
    public void onBatchFeatureAdded(com.zentaria.model.internal.events.ModelEntityListEvent a0, com.zentaria.model.internal.physics.PhysicsProp a1, com.zentaria.applapi.ApplContext a2) { }
    public void onParametricStoreAdded(com.zentaria.model.internal.events.PropertyEvent a0, com.zentaria.model.internal.physics.PhysicsProp a1, com.zentaria.applapi.ApplContext a2) { }
}
