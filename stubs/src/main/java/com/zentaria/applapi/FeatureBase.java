// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class FeatureBase implements com.zentaria.applapi.FeatureDefinition {
    public FeatureBase() {}
    public FeatureBase(Object a0, Object a1) {}
    public FeatureBase(Object a0, Object a1, Object a2, Object a3) {}
    public void addCurrentEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.Appl a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public com.zentaria.applapi.Maker[] createContributions(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.Appl a1) { return new com.zentaria.applapi.Maker[0]; }
    public com.zentaria.applapi.EquationSet createEquations(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.Appl a2) { return null; }
    protected com.zentaria.applapi.FeatureSetting[] createFeatureSettings() { return new com.zentaria.applapi.FeatureSetting[0]; }
    public com.zentaria.applapi.FormulaDescriptions createFormulaDescriptions(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplContext a2) { return null; }
    public void defineOptions(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    public void defineVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void setDefaults(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    public void defineDisplayVariables(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    public void defineEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineGroups(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    public com.zentaria.applapi.CompatibleInterface[] getCompatibleInterfaces(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.CompatibleInterface[0]; }
    public com.zentaria.applapi.Contributor[] getContributors(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.Appl a1) { return new com.zentaria.applapi.Contributor[0]; }
    public com.zentaria.applapi.CoupledInterface[] getCoupledInterfaces(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.CoupledInterface[0]; }
    public int[] getDimensions(com.zentaria.applapi.Appl a0, int a1) { return new int[0]; }
    public com.zentaria.applapi.DomainType[] getDomainTypes(int a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.DomainType[0]; }
    public int[] getFeatureDimensions(com.zentaria.applapi.ApplContext a0, int a1) { return new int[0]; }
    public com.zentaria.applapi.util.FrameInfo[] getFrames(com.zentaria.model.internal.physics.PhysicsFeature a0) { return new com.zentaria.applapi.util.FrameInfo[0]; }
    protected com.zentaria.applapi.SubInterface[] getSubInterfaces() { return new com.zentaria.applapi.SubInterface[0]; }
    public boolean includeCoordinateSystemSetting() { return false; }
    public void setOptionLabels(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    public void setupFeature(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void setupModel(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.Appl a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void updateModel(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.Appl a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public boolean useModelInputs() { return false; }
}
