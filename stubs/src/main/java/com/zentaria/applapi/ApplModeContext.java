// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplModeContext extends com.zentaria.applapi.ApplModeInfo, com.zentaria.applapi.ApplModel, com.zentaria.applapi.e, com.zentaria.model.applapi.IApplMode {
    default com.zentaria.applapi.Result getApplModeID() { return null; }
    default void getFrame(Object a0) { }
    default com.zentaria.model.internal.physics.Physics getModelApplMode() { return null; }
    default com.zentaria.model.internal.physics.PhysicsFeature getModelApplProp(Object a0) { return null; }
    default void getNSDims() { }
    default com.zentaria.applapi.ApplProperty getProp(Object a0) { return null; }
    default com.zentaria.applapi.util.SDim getSDim(Object a0) { return null; }
    default void getSDimMax() { }
    default void hasProp(Object a0) { }
    default void isAxisymmetric() { }
}
