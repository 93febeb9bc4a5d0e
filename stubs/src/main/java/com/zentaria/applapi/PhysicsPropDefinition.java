// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** An interface property (a settings node of a physics interface) that a plug-in defines. */
public class PhysicsPropDefinition implements com.zentaria.applapi.ApiProperty {
    private String propName;
    private String description;

    public PhysicsPropDefinition() {}
    public PhysicsPropDefinition(Object propName, Object description, Object a2) {
        this.propName = (String) propName;
        this.description = (String) description;
    }
    public String getPropName() { return propName; }
    public String getDescription() { return description; }
    /** The stand-in's interfaces can be solved in every study. */
    public com.zentaria.model.analysis.AnalysisID[] getValidAnalysisTypes(Object a0) { return com.zentaria.model.analysis.ComAnalysisID.values(); }
    public void onBatchFeatureAdded(Object a0, Object a1, Object a2) { }
    public void onParametricStoreAdded(Object a0, Object a1, Object a2) { }
    protected void addEventHandlers(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    protected com.zentaria.applapi.SettingsDefinition[] createFeatureDefinitions() { return new com.zentaria.applapi.SettingsDefinition[0]; }
    public com.zentaria.applapi.PhysicsVariable[] getPhysicsVariables(com.zentaria.model.internal.physics.PhysicsProp a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.PhysicsVariable[0]; }
    public com.zentaria.applapi.PostProcessor[] getPostProcessors(com.zentaria.model.internal.physics.PhysicsProp a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.PostProcessor[0]; }
    protected void onBatchFeatureAdded(com.zentaria.model.internal.events.ModelEntityListEvent a0, com.zentaria.model.internal.physics.PhysicsProp a1, com.zentaria.applapi.ApplContext a2) { }
    protected void onParametricStoreAdded(com.zentaria.model.internal.events.PropertyEvent a0, com.zentaria.model.internal.physics.PhysicsProp a1, com.zentaria.applapi.ApplContext a2) { }
}
