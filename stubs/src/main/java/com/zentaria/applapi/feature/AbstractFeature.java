// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.feature;

public class AbstractFeature implements com.zentaria.applapi.FeatureDefinition {
    public AbstractFeature() {}
    public AbstractFeature(Object a0, Object a1) {}
    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
    public void getOverwrites(Object a0, Object a1) { }
    public void getOverwrittenBy(Object a0, Object a1) { }
    public com.zentaria.applapi.Maker[] createMakers(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.Appl a1) { return new com.zentaria.applapi.Maker[0]; }
    /** The sub-feature types the user may add under the feature; not built on the feature's node. */
    @com.zentaria.applapi.StandInHost.CalledByBase
    public com.zentaria.applapi.FeatureDefinition[] createSubfeatures(com.zentaria.applapi.Appl a0) { return new com.zentaria.applapi.FeatureDefinition[0]; }
    protected com.zentaria.applapi.FeatureSetting[] getSettingsFeatures() { return new com.zentaria.applapi.FeatureSetting[0]; }
    public com.zentaria.applapi.EquationSet createEquations(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.Appl a2) { return null; }
    public com.zentaria.applapi.Contributor[] getContributors(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.Appl a1) { return new com.zentaria.applapi.Contributor[0]; }
    public int[] getDimensions(com.zentaria.applapi.Appl a0, int a1) { return new int[0]; }
    public com.zentaria.applapi.util.FrameSetting[] getFrameSettings(com.zentaria.model.internal.physics.PhysicsFeature a0) { return new com.zentaria.applapi.util.FrameSetting[0]; }
    public com.zentaria.applapi.ModelMaker[] getMakers() { return new com.zentaria.applapi.ModelMaker[0]; }
    public com.zentaria.model.applapi.SDimType[] getSupportedSpaceDims() { return new com.zentaria.model.applapi.SDimType[0]; }
    public void onFeatureAdded(com.zentaria.applapi.ApplEvent a0, com.zentaria.applapi.Appl a1) { }
    public void onFeatureRemoved(com.zentaria.applapi.ApplEvent a0, com.zentaria.applapi.Appl a1) { }
    public void onFeatureUpdated(com.zentaria.applapi.ApplEvent a0, com.zentaria.applapi.Appl a1) { }
    public void onPhysicsAdded(com.zentaria.applapi.ApplEvent a0, com.zentaria.applapi.Appl a1) { }
    public void onPhysicsRemoved(com.zentaria.applapi.ApplEvent a0, com.zentaria.applapi.Appl a1) { }
}
