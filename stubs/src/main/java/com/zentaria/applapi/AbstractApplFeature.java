// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class AbstractApplFeature {
    public AbstractApplFeature() {}
    public AbstractApplFeature(Object a0, Object a1) {}
    public AbstractApplFeature(Object a0, Object a1, Object a2, Object a3) {}
    public void postCreateInit(Object a0) { }
    protected void addEventHooks(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void afterDefineShapeVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    protected com.zentaria.applapi.DeclarationProvider[] createListeners() { return new com.zentaria.applapi.DeclarationProvider[0]; }
    public void defineDefaults(com.zentaria.applapi.PropertyDefiner a0, com.zentaria.applapi.ApplEnvironment a1) { }
    public void defineDefaultGroups(com.zentaria.applapi.PropertyDefiner a0, com.zentaria.applapi.ApplEnvironment a1) { }
    public void defineDescriptions(com.zentaria.applapi.PropertyDefiner a0, com.zentaria.applapi.ApplEnvironment a1) { }
    public void defineExtraDefaults(com.zentaria.applapi.PropertyDefiner a0, com.zentaria.applapi.ApplEnvironment a1) { }
    public void defineSettings(com.zentaria.applapi.PropertyDefiner a0, com.zentaria.applapi.ApplEnvironment a1) { }
    public void defineShapeVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    /** The assignments a sub-feature makes on its own node (see ChildFeature); not made on this feature's node. */
    @StandInHost.CalledByBase
    public com.zentaria.applapi.VariableSetup[] getAssignments(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplKernel a1) { return new com.zentaria.applapi.VariableSetup[0]; }
    public com.zentaria.applapi.DerivedVariableMaker[] getDerivedMakers(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.DerivedVariableMaker[0]; }
    protected int[] getDimensions(com.zentaria.applapi.ApplKernel a0, int a1) { return new int[0]; }
    public com.zentaria.applapi.DomainType[] getDomainTypes(int a0, com.zentaria.applapi.ApplKernel a1) { return new com.zentaria.applapi.DomainType[0]; }
    public com.zentaria.applapi.DeclarationProvider[] getListeners() { return new com.zentaria.applapi.DeclarationProvider[0]; }
    protected String[] getParamNames(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    protected com.zentaria.applapi.ports.PortVariableUpdater getPortUtility(com.zentaria.model.internal.physics.PhysicsFeature a0) { return null; }
    public com.zentaria.applapi.VariableSetup[] getSetups(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplKernel a1) { return new com.zentaria.applapi.VariableSetup[0]; }
    /** The parent's plot variables a sub-feature defines on its own node (see ChildFeature). */
    public com.zentaria.applapi.VariableDefiner[] getPlotVariables(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.VariableDefiner[0]; }
    public com.zentaria.applapi.ComponentOptions getSpaceDimOptions() { return null; }
    /** The sub-feature types users add below the feature; they are built on their own nodes. */
    @StandInHost.CalledByBase
    public com.zentaria.applapi.AbstractApplFeature[] getSubFeatures(com.zentaria.applapi.ApplKernel a0) { return new com.zentaria.applapi.AbstractApplFeature[0]; }
    protected com.zentaria.applapi.FeatureDefinition[] getSubfeatures() { return new com.zentaria.applapi.FeatureDefinition[0]; }
    public com.zentaria.model.applapi.SDimType[] getSupportedSpaceDims() { return new com.zentaria.model.applapi.SDimType[0]; }
    public com.zentaria.applapi.VariableDeclaration[] getVariableDefs(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplKernel a1) { return new com.zentaria.applapi.VariableDeclaration[0]; }
    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
    public void makeVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void postCreateInit(com.zentaria.model.internal.physics.PhysicsFeature a0) { }
    protected void registerEventHandlers(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
