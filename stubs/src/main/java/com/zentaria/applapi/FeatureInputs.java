// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureInputs {
    default com.zentaria.applapi.Result addGroup(Object a0, Object a1) { return null; }
    default void addPropVisibility(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) { }
    default void addVisibility(Object a0, Object a1, Object a2, Object a3) { }
    default void clearVisibility(Object a0) { }
    default com.zentaria.applapi.Result declare(Object a0, Object a1) { return null; }
    default void declareVar(Object a0) { }
    default com.zentaria.applapi.Result getInput(Object a0) { return null; }
    default void setChoices(Object a0, Object a1) { }
    default void setDefault(Object a0, Object a1) { }
    default void setDynamicDefault(Object a0, Object a1) { }
    default void setResourceChoices(Object a0, Object a1) { }
}
