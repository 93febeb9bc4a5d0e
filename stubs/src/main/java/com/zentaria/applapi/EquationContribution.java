// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface EquationContribution {
    default void addVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
