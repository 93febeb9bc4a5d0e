// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PropertySpec {
    default void addDependency(Object a0, Object a1, Object a2, Object a3) { }
    default void addDependency(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) { }
    default void addProperty(Object a0, Object a1) { }
    default void describe(Object a0) { }
    default com.zentaria.applapi.Result group(Object a0, Object a1) { return null; }
    default void setAllowedValues(Object a0, Object a1) { }
    default void setDefault(Object a0, Object a1) { }
    default void setDescription(Object a0, Object a1) { }
    default com.zentaria.applapi.Result variable(Object a0) { return null; }
}
