// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface VariableDefiner extends com.zentaria.applapi.VariableContributor {
    default void defineVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
