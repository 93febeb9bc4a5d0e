// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface VariableContributor extends com.zentaria.applapi.PropertyContributor {
    default void addVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeInfo a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
