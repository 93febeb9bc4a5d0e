// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplSetup {
    default void addVariable(Object a0) { }
    default com.zentaria.applapi.Result addVariableGroup(Object a0, Object a1) { return null; }
    default com.zentaria.model.internal.physics.Physics getModelApplMode() { return null; }
    default com.zentaria.applapi.Result getModelApplProp(Object a0) { return null; }
    default void getNSDims() { }
    default void getProp(Object a0) { }
    default void getSDim(Object a0) { }
    default void hasProp(Object a0) { }
}
