// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/**
 * Each default has an empty body except getSubFeatures, which returns an empty array, so an
 * implementer that overrides nothing adds no sub-features.
 */
public interface VariableProvider extends com.zentaria.applapi.DeclarationProvider {
    default void addVariable(com.zentaria.applapi.VariableList a0, com.zentaria.applapi.ApplEnvironment a1) { }
    default void clearVariables(com.zentaria.applapi.VariableList a0, com.zentaria.applapi.ApplEnvironment a1) { }
    default void clearWeakForm(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void finishVariables(com.zentaria.applapi.VariableList a0, com.zentaria.applapi.ApplEnvironment a1) { }
    default com.zentaria.applapi.VariableDefiner[] getSubFeatures(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.VariableDefiner[0]; }
    default void prepareVariables(com.zentaria.applapi.VariableList a0, com.zentaria.applapi.ApplEnvironment a1) { }
    default void updateVariables(com.zentaria.applapi.VariableList a0, com.zentaria.applapi.ApplEnvironment a1) { }
}
