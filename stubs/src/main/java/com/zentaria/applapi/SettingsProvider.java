// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsProvider extends com.zentaria.applapi.ModelContributor {
    default void addSettings(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplModeContext a1) { }
    default void beginVariables(com.zentaria.applapi.SettingsDefinitions a0, com.zentaria.applapi.ApplContext a1) { }
    default void checkVariables(com.zentaria.applapi.SettingsDefinitions a0, com.zentaria.applapi.ApplContext a1) { }
    default void defineVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default com.zentaria.applapi.FormulaList describeFormulas(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplContext a2) { return null; }
    default void endVariables(com.zentaria.applapi.SettingsDefinitions a0, com.zentaria.applapi.ApplContext a1) { }
    default void finish(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplModeContext a1) { }
    default com.zentaria.applapi.ModelContributor[] getContributors(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.ModelContributor[0]; }
    default com.zentaria.applapi.EquationDisplay getEquations(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplModeContext a2) { return null; }
    default com.zentaria.applapi.SettingsProvider[] getSettingsProviders() { return new com.zentaria.applapi.SettingsProvider[0]; }
    default com.zentaria.applapi.ShapeDefinition[] getShapeMakers(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplModeContext a1) { return new com.zentaria.applapi.ShapeDefinition[0]; }
    default void prepare(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplModeContext a1) { }
    default void resetVariables(com.zentaria.applapi.SettingsDefinitions a0, com.zentaria.applapi.ApplContext a1) { }
    default void setDefaults(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplModeContext a1) { }
    default void setupVariables(com.zentaria.applapi.SettingsDefinitions a0, com.zentaria.applapi.ApplContext a1) { }
    default void update(com.zentaria.applapi.SettingsForm a0, com.zentaria.applapi.ApplModeContext a1) { }
}
