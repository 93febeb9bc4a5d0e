// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public interface PhysicsFeature {
    default com.zentaria.model.internal.physics.PhysicsFeatureList feature() { return null; }
    default void getApplfeature() { }
    default String getApplfeatureID() { return null; }
    default com.zentaria.model.internal.physics.Physics getApplmode() { return null; }
    default com.zentaria.model.internal.PrimitiveModelEntity getContainer() { return null; }
    default void getEdim() { }
    default com.zentaria.applapi.Result getEntityAnnotation() { return null; }
    default com.zentaria.applapi.Result getEventHooks() { return null; }
    default com.zentaria.model.internal.physics.PhysicsFeatureList getFeature() { return null; }
    default com.zentaria.applapi.Result getModel() { return null; }
    default com.zentaria.applapi.Result getParamValue(Object a0) { return null; }
    default com.zentaria.model.internal.LocalSelection getSelection() { return null; }
    default com.zentaria.applapi.Result getSpec(Object a0) { return null; }
    default String getString(Object a0) { return null; }
    default String getStringArray(Object a0) { return null; }
    default void getTag() { }
    default void hasParam(Object a0) { }
    default void isActive() { }
    default void isActive(Object a0) { }
    default void name() { }
    default void scopeDot() { }
    default com.zentaria.model.internal.LocalSelection selection() { return null; }
    default void set(Object a0, Object a1) { }
    default String tag() { return null; }
}
