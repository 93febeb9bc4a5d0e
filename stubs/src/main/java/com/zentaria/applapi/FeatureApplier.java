// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureApplier extends com.zentaria.applapi.VariableDefiner {
    default void apply(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
