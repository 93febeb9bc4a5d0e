// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureSettings extends com.zentaria.applapi.DeclarationProvider, com.zentaria.applapi.SettingsProvider {
    // Called on a plug-in object that implements FeatureSettings, these declare into the feature
    // being set up (StandInSettings.getCurrent()); on a receiver they declare into its feature.
    default void addCondition(String target, String control, String[] values, boolean flag) { StandInSettings.target(this).addCondition(target, control, values, flag); }
    default SettingsInput addDbVariable(com.zentaria.model.applapi.VariableDataBase var) { return StandInSettings.target(this).addDbVariable(var); }
    default SettingsGroup addGroup(String name, String[] members) { return StandInSettings.target(this).addGroup(name, members); }
    default void addOptions(String name, String[][] valuesAndLabels) { StandInSettings.target(this).addOptions(name, valuesAndLabels); }
    default void addOptions(String name, com.zentaria.model.applapi.ResourceDataBase[] resources) { StandInSettings.target(this).addOptions(name, resources); }
    default void addPropertyCondition(Object context, String property, String target, String control, String[] values, boolean flag) { StandInSettings.target(this).addPropertyCondition(context, property, target, control, values, flag); }
    default SettingsInput addScalarParameter(String name, Object spec) { return StandInSettings.target(this).addScalarParameter(name, spec); }
    default SettingsInput addSetting(String name, String description) { return StandInSettings.target(this).addSetting(name, description); }
    default SettingsInput addSpecVariable(String name, Object spec) { return StandInSettings.target(this).addSpecVariable(name, spec); }
    default SettingsInput addVariable(com.zentaria.model.applapi.VariableDataBase var) { return StandInSettings.target(this).addVariable(var); }
    default void addVariable(Object a0, Object a1) { }
    default SettingsInput addVectorVariable(String name, Object spec) { return StandInSettings.target(this).addVectorVariable(name, spec); }
    default void addVisibility(String target, String control, String[] values, boolean flag) { StandInSettings.target(this).addVisibility(target, control, values, flag); }
    default SettingsInput getParameter(String name) { return StandInSettings.target(this).getParameter(name); }
    default void setDefault(String name, String value) { StandInSettings.target(this).setDefault(name, value); }
    default void setDefaultArray(String name, String[] value) { StandInSettings.target(this).setDefaultArray(name, value); }
    default void setDefaultVector(String name, String[] value) { StandInSettings.target(this).setDefaultVector(name, value); }
    default SettingsGroup setGroupMembers(String name, String[] members) { return StandInSettings.target(this).setGroupMembers(name, members); }
    default void addParameterGroups(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void addSettings(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.Environment a1) { }
    default void addTemplate(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.Environment a1) { }
    default void clearSettings(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.Environment a1) { }
    default void setDefaultValues(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.Environment a1) { }
    default void defineAllowedValues(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void defineDefaults(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void defineGroups(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void defineInputs(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void defineVisibility(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void defineVariables(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void prepare(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void removeTemplate(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.Environment a1) { }
    default void setDefaults(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void teardown(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
}
