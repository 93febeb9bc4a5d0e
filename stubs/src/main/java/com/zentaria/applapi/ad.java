// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ad extends com.zentaria.applapi.ShapeDefinition {
    /** The weak terms. */
    default void b(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.e a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    /** The constraints. */
    default void c(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.e a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
