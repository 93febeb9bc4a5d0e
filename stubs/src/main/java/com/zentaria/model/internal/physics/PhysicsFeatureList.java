// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public interface PhysicsFeatureList {
    default com.zentaria.model.internal.physics.PhysicsFeature create(Object a0, Object a1) { return null; }
    default void get(Object a0) { }
    default java.util.Iterator iterator() { return null; }
    default void tags() { }
    default String uniquetag(Object a0) { return null; }
}
