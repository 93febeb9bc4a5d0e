// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplModel {
    default com.zentaria.model.internal.physics.Physics getModelApplMode() { return null; }
    default com.zentaria.model.internal.physics.PhysicsFeature getModelApplProp(Object a0) { return null; }
    default void getNSDims() { }
    default void hasProp(Object a0) { }
    default void isAxisymmetric() { }
}
