// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/**
 * Each default has an empty body or returns null or an empty array, so an implementer that
 * overrides nothing yields no setups, no variable declarations and no equation display.
 */
public interface VariableSetup extends com.zentaria.applapi.ModelContributor {
    default void addContributions(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplKernel a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default com.zentaria.applapi.EquationDisplay getEquation(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplKernel a2) { return null; }
    default com.zentaria.applapi.VariableSetup[] getSetups(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplKernel a1) { return new com.zentaria.applapi.VariableSetup[0]; }
    default com.zentaria.applapi.VariableDeclaration[] getVariableDefs(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplKernel a1) { return new com.zentaria.applapi.VariableDeclaration[0]; }
    /** The variables of the setup. */
    default void defineVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplKernel a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void setupDerived(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplKernel a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
