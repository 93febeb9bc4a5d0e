// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsBuilder {
    default void addDependency(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.applapi.Result addGroup(Object a0, Object a1) { return null; }
    default void addOptions(Object a0, Object a1) { }
    default void addParam(Object a0) { }
    default void addParam(Object a0, Object a1) { }
    default void addParameter(Object a0, Object a1) { }
    default void addVariable(Object a0) { }
    default com.zentaria.model.param.MatrixSpec describeVariable(Object a0) { return null; }
    default com.zentaria.applapi.Result layout(Object a0, Object a1) { return null; }
    default void setAllowed(Object a0, Object a1) { }
    default void setChoices(Object a0, Object a1) { }
    default void setDefault(Object a0, Object a1) { }
    default com.zentaria.applapi.Result setDescription(Object a0, Object a1) { return null; }
    default void setDynamicDefault(Object a0, Object a1) { }
    default void setSpec(Object a0, Object a1) { }
    default void setValidResources(Object a0, Object a1) { }
    default void setValidValueProviders(Object a0, Object a1) { }
    default com.zentaria.model.param.MatrixSpec setting(Object a0) { return null; }
    default void showWhen(Object a0, Object a1, Object a2, Object a3) { }
}
