// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsMaker extends com.zentaria.applapi.FeatureInput, com.zentaria.applapi.FieldContributor, com.zentaria.applapi.PropertyDefinition, com.zentaria.applapi.SettingsProvider {
    default void addAlternatives(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.ApplModeContext a1) { }
    default void addDependencies(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.ApplModeContext a1) { }
    default void addLayout(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.ApplModeContext a1) { }
    default void addParameters(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.ApplModeContext a1) { }
    default void setDefaults(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.ApplModeContext a1) { }
    default void declareVariableGroups(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    default void defineSettingsStack(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    default void setDefaultValues(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    default void setDescriptions(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    default void setValidValues(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    default void addVariableData(com.zentaria.applapi.PropertyDefiner a0, com.zentaria.applapi.ApplEnvironment a1) { }
}
