// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureVariableDefiner extends com.zentaria.applapi.VariableAssigner {
    default void defineCoilVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.GeometryInfo a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
