// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface VariableSetup {
    default void addContributions(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplKernel a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default int[] getDimensions(com.zentaria.applapi.ApplKernel a0, int a1) { return new int[0]; }
    default com.zentaria.applapi.EquationDisplay getEquation(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplKernel a2) { return null; }
    default com.zentaria.applapi.VariableSetup[] getSetups(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplKernel a1) { return new com.zentaria.applapi.VariableSetup[0]; }
    default com.zentaria.applapi.VariableDeclaration[] getVariableDefs(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplKernel a1) { return new com.zentaria.applapi.VariableDeclaration[0]; }
    default com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
    default void setupDerived(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplKernel a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
