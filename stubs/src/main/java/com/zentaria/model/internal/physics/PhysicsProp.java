// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public interface PhysicsProp {
    default com.zentaria.applapi.Result getModel() { return null; }
    default com.zentaria.applapi.Result getParamValue(Object a0) { return null; }
    default String getString(Object a0) { return null; }
    default void isActive(Object a0) { }
    default String scopeDot() { return null; }
}
