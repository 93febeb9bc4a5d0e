// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public interface Physics {
    default com.zentaria.model.internal.physics.PhysicsFeatureList feature() { return null; }
    default com.zentaria.model.internal.physics.PhysicsFeature feature(Object a0) { return null; }
    default com.zentaria.applapi.variables.Expression field(Object a0) { return null; }
    default String geom() { return null; }
    default com.zentaria.applapi.Result getApp() { return null; }
    default void getApplmodeID() { }
    default com.zentaria.model.internal.GeomSequence getGeom() { return null; }
    default String identifier() { return null; }
    default String identifierDot() { return null; }
    default com.zentaria.model.internal.physics.PhysicsFeatureList prop() { return null; }
    default com.zentaria.model.internal.physics.PhysicsProp prop(Object a0) { return null; }
    default void scopeDot() { }
    default com.zentaria.model.internal.LocalSelection selection() { return null; }
    default void shortXmeshScopeDot() { }
    default void tag() { }
}
