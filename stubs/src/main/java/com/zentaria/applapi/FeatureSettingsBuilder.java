// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureSettingsBuilder {
    default void addAllowedValues(Object a0, Object a1) { }
    default void addDependency(Object a0, Object a1, Object a2, Object a3) { }
    default com.zentaria.applapi.Result addGroup(Object a0, Object a1) { return null; }
    default void addInput(Object a0) { }
    default void addInputSpec(Object a0, Object a1) { }
    default void addModeDependency(Object a0, Object a1, Object a2, Object a3, Object a4) { }
    default void setAllowedValues(Object a0, Object a1) { }
    default void setDefault(Object a0, Object a1) { }
}
