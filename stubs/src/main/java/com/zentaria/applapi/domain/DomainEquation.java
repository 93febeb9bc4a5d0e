// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.domain;

public class DomainEquation {
    public DomainEquation() {}
    public DomainEquation(Object a0, Object a1, Object a2, Object a3) {}
    /** The shape makers of the interface's dependent variables; the host calls their addVariables. */
    public com.zentaria.applapi.ShapeDefinition[] getShapeMakers(com.zentaria.model.internal.physics.PhysicsFeature feature, com.zentaria.applapi.ApplModeContext context) { return new com.zentaria.applapi.ShapeDefinition[0]; }
    public void getOverwrites(Object a0, Object a1) { }
    public void getSubFeatures(Object a0, Object a1) { }
    public void getValidAnalysisTypes(Object a0) { }
    public void addOdeVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.Environment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void afterCoilSetup(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.Environment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    protected com.zentaria.applapi.SettingsProvider[] getDefaultSettings() { return new com.zentaria.applapi.SettingsProvider[0]; }
    public com.zentaria.applapi.FeatureSettings[] getDefaultSettings2() { return new com.zentaria.applapi.FeatureSettings[0]; }
    public int[] getDimensions(com.zentaria.applapi.ApplModeContext a0, int a1) { return new int[0]; }
    /** The makers of the domain equation's variables and equations. */
    public com.zentaria.applapi.ModelContributor[] getFeatureList(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplModeContext a1) { return new com.zentaria.applapi.ModelContributor[0]; }
    public com.zentaria.applapi.EquationDisplay getEquations(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplModeContext a2) { return null; }
    /** The makers of the feature's sub-feature, made on the sub-feature's node, not on this feature's. */
    @com.zentaria.applapi.StandInHost.CalledByBase
    public com.zentaria.applapi.ModelMaker[] getExtraMakers(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.Environment a1) { return new com.zentaria.applapi.ModelMaker[0]; }
    public String[] getOverwrites(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    public int[] getSpaceDims(com.zentaria.applapi.Environment a0, int a1) { return new int[0]; }
    public com.zentaria.applapi.EquationContributor[] getSubFeatures(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnv a1) { return new com.zentaria.applapi.EquationContributor[0]; }
    public com.zentaria.applapi.ComponentSpec getSupportedFrameTypes() { return null; }
    public com.zentaria.model.applapi.SDimType[] getSupportedSDimTypes() { return new com.zentaria.model.applapi.SDimType[0]; }
    public com.zentaria.model.analysis.AnalysisID[] getValidAnalysisTypes(com.zentaria.model.applapi.IApplMode a0) { return new com.zentaria.model.analysis.AnalysisID[0]; }
    public boolean includeCoordinateSystemSetting() { return false; }
    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
    protected void addEventHooks(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.applapi.Environment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
