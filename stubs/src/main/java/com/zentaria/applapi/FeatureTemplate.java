// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class FeatureTemplate {
    public FeatureTemplate() {}
    public FeatureTemplate(Object a0, Object a1) {}
    public FeatureTemplate(Object a0, Object a1, Object a2, Object a3) {}
    protected void addEventHooks(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public com.zentaria.applapi.EquationDisplay buildEquationText(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplEnvironment a2) { return null; }
    public com.zentaria.applapi.VariableAssigner[] createAssignments(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.VariableAssigner[0]; }
    /** The variables of the feature's sub-feature, assigned on the sub-feature's node, not on this feature's. */
    @StandInHost.CalledByBase
    public com.zentaria.applapi.VariableAssigner[] createCoilVariables(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.VariableAssigner[0]; }
    public com.zentaria.applapi.ComponentOptions createComponentOptions() { return null; }
    public com.zentaria.applapi.EquationContributor[] createContributions(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.EquationContributor[0]; }
    protected com.zentaria.applapi.SettingsProvider[] createInputs() { return new com.zentaria.applapi.SettingsProvider[0]; }
    public com.zentaria.applapi.SettingsProvider[] createMakers() { return new com.zentaria.applapi.SettingsProvider[0]; }
    /** The sub-feature types users add below the feature; they are built on their own nodes. */
    @StandInHost.CalledByBase
    public com.zentaria.applapi.FeatureTemplate[] createSubFeatures(com.zentaria.applapi.ApplEnvironment a0) { return new com.zentaria.applapi.FeatureTemplate[0]; }
    /** The settings of the feature. */
    protected com.zentaria.applapi.SettingsProvider[] getSettingsFeatures() { return new com.zentaria.applapi.SettingsProvider[0]; }
    public int[] getSpatialDims(com.zentaria.applapi.ApplContext a0, int a1) { return new int[0]; }
    public String[] getOverwrites(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    public String[] getOverwrittenBy(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
    public int[] spatialDims(com.zentaria.applapi.ApplEnvironment a0, int a1) { return new int[0]; }
    public com.zentaria.model.applapi.SDimType[] supportedDimTypes() { return new com.zentaria.model.applapi.SDimType[0]; }
}
