// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PropertyBuilder {
    default void addBooleanProperty(Object a0, Object a1) { }
    default com.zentaria.applapi.Result addGroup(Object a0, Object a1) { return null; }
    default void addGroupCondition(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.model.param.ParamSpec addStringProperty(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.Result addVariableProperty(Object a0) { return null; }
    default void setDefault(Object a0, Object a1) { }
    default void setResourceValues(Object a0, Object a1) { }
    default void setStringValues(Object a0, Object a1) { }
}
