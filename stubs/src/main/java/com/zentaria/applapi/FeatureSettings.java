// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureSettings {
    default void addCondition(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.applapi.Result addDbVariable(Object a0) { return null; }
    default com.zentaria.applapi.Equation addGroup(Object a0, Object a1) { return null; }
    default void addOptions(Object a0, Object a1) { }
    default void addPropertyCondition(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) { }
    default void addScalarParameter(Object a0, Object a1) { }
    default void addSetting(Object a0, Object a1) { }
    default void addSpecVariable(Object a0, Object a1) { }
    default com.zentaria.model.param.MatrixSpec addVariable(Object a0) { return null; }
    default void addVariable(Object a0, Object a1) { }
    default com.zentaria.model.param.MatrixSpec addVectorVariable(Object a0, Object a1) { return null; }
    default void addVisibility(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.model.param.MatrixSpec getParameter(Object a0) { return null; }
    default void setDefault(Object a0, Object a1) { }
    default void setDefaultArray(Object a0, Object a1) { }
    default void setDefaultVector(Object a0, Object a1) { }
    default void setGroupMembers(Object a0, Object a1) { }
    default void addParameterGroups(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void clearSettings(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.Environment a1) { }
    default void defineGroups(com.zentaria.applapi.FeatureSettingsBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void defineVariables(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void prepare(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void removeTemplate(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.Environment a1) { }
    default void setDefaults(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void teardown(com.zentaria.applapi.FeatureBuilder a0, com.zentaria.applapi.ApplContext a1) { }
}
