// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class CompositeSettingsMaker implements com.zentaria.applapi.DeclarationProvider, com.zentaria.applapi.FeatureSetting, com.zentaria.applapi.FeatureSettings, com.zentaria.applapi.SettingsProvider, com.zentaria.applapi.SolverEventHandler, com.zentaria.applapi.bf {
    public CompositeSettingsMaker() {}
    public void addDependencies(Object a0, Object a1) { }
    public void addLayout(Object a0, Object a1) { }
    public void addParameters(Object a0, Object a1) { }
    public void declareVariableGroups(Object a0, Object a1) { }
    public void defineSettingsStack(Object a0, Object a1) { }
    public void setDefaultValues(Object a0, Object a1) { }
    public void setDescriptions(Object a0, Object a1) { }
    public void setValidValues(Object a0, Object a1) { }
    public void addDependencies(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.ApplModeContext a1) { }
    public void addLayout(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.ApplModeContext a1) { }
    public void addParameters(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.ApplModeContext a1) { }
    protected com.zentaria.applapi.SettingsMaker[] createParts() { return new com.zentaria.applapi.SettingsMaker[0]; }
    protected com.zentaria.applapi.SettingsMaker[] createPropertyProviders() { return new com.zentaria.applapi.SettingsMaker[0]; }
    public void declareVariableGroups(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    public void defineSettingsStack(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    public void setDefaultValues(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    public void setDescriptions(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    public void setValidValues(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.App a1) { }
    public void addCondition(Object a0, Object a1, Object a2, Object a3) { }
    public com.zentaria.applapi.Result addDbVariable(Object a0) { return null; }
    public com.zentaria.applapi.Equation addGroup(Object a0, Object a1) { return null; }
    public void addOptions(Object a0, Object a1) { }
    public void addParameterGroups(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public void addPropertyCondition(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) { }
    public void addScalarParameter(Object a0, Object a1) { }
    public void addSetting(Object a0, Object a1) { }
    public void addSpecVariable(Object a0, Object a1) { }
    public com.zentaria.model.param.MatrixSpec addVariable(Object a0) { return null; }
    public void addVariable(Object a0, Object a1) { }
    public com.zentaria.model.param.MatrixSpec addVectorVariable(Object a0, Object a1) { return null; }
    public void addVisibility(Object a0, Object a1, Object a2, Object a3) { }
    public void clearSettings(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.Environment a1) { }
    public void defineGroups(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public void defineVariables(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public com.zentaria.model.param.MatrixSpec getParameter(Object a0) { return null; }
    public void prepare(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public void removeTemplate(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.Environment a1) { }
    public void setDefault(Object a0, Object a1) { }
    public void setDefaultArray(Object a0, Object a1) { }
    public void setDefaultVector(Object a0, Object a1) { }
    public void setDefaults(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    public void setGroupMembers(Object a0, Object a1) { }
    public void teardown(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
}
