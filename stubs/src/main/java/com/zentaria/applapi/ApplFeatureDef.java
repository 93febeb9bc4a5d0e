// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ApplFeatureDef {
    public ApplFeatureDef() {}
    public ApplFeatureDef(Object a0, Object a1) {}
    protected void addEventHooks(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.applapi.ApplInterface a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    protected com.zentaria.applapi.FeatureInputDef[] createInputs() { return new com.zentaria.applapi.FeatureInputDef[0]; }
    public com.zentaria.applapi.FeatureDescription describe(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplInterface a2) { return null; }
    public com.zentaria.applapi.FeatureContribution[] getContributions(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplInterface a1) { return new com.zentaria.applapi.FeatureContribution[0]; }
    public int[] getEdims(com.zentaria.applapi.ApplInterface a0, int a1) { return new int[0]; }
    public com.zentaria.applapi.EquationMaker[] getMakers(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplInterface a1) { return new com.zentaria.applapi.EquationMaker[0]; }
    protected Object getVariableUpdater(com.zentaria.model.internal.physics.PhysicsFeature a0) { return null; }
    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
    public void makeConstraints(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplInterface a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void makeVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplInterface a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void makeWeak(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplInterface a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
