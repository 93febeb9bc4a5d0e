// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ApplFeatureBase extends com.zentaria.applapi.ApiFeature {
    public ApplFeatureBase() {}
    public ApplFeatureBase(Object a0, Object a1) {}
    public ApplFeatureBase(Object a0, Object a1, Object a2, Object a3) {}
    public Object quantityId;
    public void handleEvent(Object a0, Object a1) { }
    public void solveFor(Object a0, Object a1, Object a2) { }
    public void addConstraints(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void addDescriptions(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeBase a1) { }
    protected void addEventHooks(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.applapi.ApplModeBase a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void addGroupVariables(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeBase a1) { }
    public void addInputs(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplEnvironment a1) { }
    public void addIntegrationOperators(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeBase a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void addOperatorsHook(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeBase a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void addWeakTerms(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public com.zentaria.applapi.EquationDisplay buildEquationText(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplEnvironment a2) { return null; }
    public void configureUnits(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeBase a1) { }
    public com.zentaria.applapi.PropertyContributor[] createContributors(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplModeBase a1) { return new com.zentaria.applapi.PropertyContributor[0]; }
    public com.zentaria.applapi.VariableContributor[] createMakers(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplModeBase a1) { return new com.zentaria.applapi.VariableContributor[0]; }
    protected com.zentaria.applapi.SettingsProvider[] createInputs() { return new com.zentaria.applapi.SettingsProvider[0]; }
    protected com.zentaria.applapi.FieldContributor[] createSubPhysics() { return new com.zentaria.applapi.FieldContributor[0]; }
    public void declareParameter(com.zentaria.applapi.FeatureProperties a0, com.zentaria.applapi.FeatureContext a1) { }
    public void defineDerivedVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.FeatureContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineFieldEquation(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.FeatureContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineFieldVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeBase a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineShape(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.FeatureContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void finishForm(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplEnvironment a1) { }
    public com.zentaria.applapi.ConstraintContribution[] getConstraints(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.ConstraintContribution[0]; }
    public com.zentaria.applapi.EquationContribution[] getContributions(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.EquationContribution[0]; }
    public com.zentaria.applapi.EquationContributor[] getContributors(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.FeatureContext a1) { return new com.zentaria.applapi.EquationContributor[0]; }
    protected com.zentaria.applapi.PropertyDefinition[] getDefinitionSources() { return new com.zentaria.applapi.PropertyDefinition[0]; }
    protected com.zentaria.applapi.ApplDependency[] getDependencies() { return new com.zentaria.applapi.ApplDependency[0]; }
    public int[] getDimensions(com.zentaria.applapi.ApplContext a0, int a1) { return new int[0]; }
    public com.zentaria.applapi.EquationDisplay getDisplayEquation(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplContext a2) { return null; }
    public com.zentaria.applapi.EquationList getDisplayEquations(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.FeatureContext a2) { return null; }
    public com.zentaria.applapi.DomainType[] getDomainTypes(int a0, com.zentaria.applapi.ApplModeBase a1) { return new com.zentaria.applapi.DomainType[0]; }
    public int[] getEntityDims(com.zentaria.applapi.FeatureContext a0, int a1) { return new int[0]; }
    public com.zentaria.applapi.EquationDisplay getEquationDisplay(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplModeBase a2) { return null; }
    protected Object getPortDefinition(com.zentaria.model.internal.physics.PhysicsFeature a0) { return null; }
    public int[] getSpaceDimensions(com.zentaria.applapi.ApplModeBase a0, int a1) { return new int[0]; }
    public com.zentaria.model.applapi.SDimType[] getSpaceDims() { return new com.zentaria.model.applapi.SDimType[0]; }
    public com.zentaria.model.applapi.IApplFeature.Type getType() { return null; }
    public com.zentaria.model.analysis.AnalysisID[] getValidAnalysisTypes(com.zentaria.model.applapi.IApplMode a0) { return new com.zentaria.model.analysis.AnalysisID[0]; }
    public com.zentaria.applapi.VariableProvider[] getVariableProviders(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.FeatureContext a1) { return new com.zentaria.applapi.VariableProvider[0]; }
    public void handleEvent(com.zentaria.model.internal.events.MultiphysicsEvent a0, com.zentaria.model.internal.physics.PhysicsFeature a1) { }
    public boolean includeCoordinateSystemSetting() { return false; }
    public void initForm(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplEnvironment a1) { }
    protected com.zentaria.util.license.LicenseType[] licenseTypesFor(com.zentaria.model.applapi.IApplMode a0) { return new com.zentaria.util.license.LicenseType[0]; }
    public void onInit(com.zentaria.applapi.FeatureProperties a0, com.zentaria.applapi.FeatureContext a1) { }
    public void onUpdate(com.zentaria.applapi.FeatureProperties a0, com.zentaria.applapi.FeatureContext a1) { }
    public void setDefaultValues(com.zentaria.applapi.FeatureProperties a0, com.zentaria.applapi.FeatureContext a1) { }
    public void setupParams(com.zentaria.applapi.FeatureProperties a0, com.zentaria.applapi.FeatureContext a1) { }
    public void setAllowedValues(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeBase a1) { }
    public void setDefaults(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeBase a1) { }
    public boolean solveFor(com.zentaria.model.analysis.IAnalysisOperation a0, com.zentaria.model.applapi.IApplMode a1, com.zentaria.model.internal.ModelEntity a2) { return false; }
    public void updateForm(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplEnvironment a1) { }
    public void validateForm(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplEnvironment a1) { }
}
