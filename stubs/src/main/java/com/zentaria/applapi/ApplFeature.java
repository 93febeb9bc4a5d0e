// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ApplFeature implements com.zentaria.applapi.FeatureDefinition {
    public ApplFeature() {}
    public ApplFeature(Object a0, Object a1) {}
    public ApplFeature(Object a0, Object a1, Object a2, Object a3) {}
    /** Hooks of the feature classes that extend a FeatureDefinition (an interface here, conflict C1). */
    protected com.zentaria.applapi.VariableProvider[] getSubModels() { return new com.zentaria.applapi.VariableProvider[0]; }
    /** The feature's event hooks, registered when it is added (a FeatureDefinition hook, conflict C1). */
    protected void addEventHooks(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    /** The inputs a sub-feature of this feature offers on its own node (see ChildFeature): the feature's sub-models. */
    public com.zentaria.applapi.VariableProvider[] getChildInputs() { return getSubModels(); }
    protected com.zentaria.util.license.LicenseType[] licensesFor(com.zentaria.model.applapi.IApplMode a0) { return new com.zentaria.util.license.LicenseType[0]; }
    public void update(Object a0) { }
    private Object specPhysics;
    /** The host renews the feature's specification (its settings) from the physics given; the physics is kept. */
    public void updateFeatureSpec(Object mode, Object physics) {
        specPhysics = physics;
        update(mode);
    }
    /** The physics the specification was last renewed from, or null. */
    public Object getSpecPhysics() { return specPhysics; }
    public void addEquationTerms(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplMode a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void addExtraTerms(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplMode a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void addVariableNames(com.zentaria.applapi.FeatureEventContext a0, com.zentaria.applapi.ApplMode a1) { }
    public void defineVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplMode a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public com.zentaria.applapi.FeatureCondition getCondition() { return null; }
    public com.zentaria.applapi.FeatureContributor[] getContributors(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplMode a1) { return new com.zentaria.applapi.FeatureContributor[0]; }
    public com.zentaria.applapi.FeatureDescriptor[] getDescriptors(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplMode a1) { return new com.zentaria.applapi.FeatureDescriptor[0]; }
    public com.zentaria.applapi.EquationDisplay getEquationDisplay(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplMode a2) { return null; }
    protected com.zentaria.applapi.SolverEventHandler[] getEventHandlers() { return new com.zentaria.applapi.SolverEventHandler[0]; }
    public String[] getRequiredProperties(com.zentaria.model.applapi.IApplMode a0) { return new String[0]; }
    public int[] getSpaceDims(com.zentaria.applapi.ApplMode a0, int a1) { return new int[0]; }
    public com.zentaria.model.applapi.IApplFeature.Type getType() { return null; }
    public boolean isCurrentExcited(com.zentaria.model.internal.physics.Physics a0, com.zentaria.model.internal.ParameterContainer a1) { return false; }
    protected com.zentaria.util.license.LicenseType[] modeLicenseRequirements(com.zentaria.model.applapi.IApplMode a0) { return new com.zentaria.util.license.LicenseType[0]; }
    public void onCleanup(com.zentaria.applapi.FeatureEventContext a0, com.zentaria.applapi.ApplMode a1) { }
    public void onFinish(com.zentaria.applapi.FeatureEventContext a0, com.zentaria.applapi.ApplMode a1) { }
    public void onPrepare(com.zentaria.applapi.FeatureEventContext a0, com.zentaria.applapi.ApplMode a1) { }
    public void onSolve(com.zentaria.applapi.FeatureEventContext a0, com.zentaria.applapi.ApplMode a1) { }
}
