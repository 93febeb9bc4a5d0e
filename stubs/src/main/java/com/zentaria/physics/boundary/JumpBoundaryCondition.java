// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.boundary;

public class JumpBoundaryCondition {
    public JumpBoundaryCondition() {}
    public JumpBoundaryCondition(Object a0, Object a1, Object a2) {}
    public com.zentaria.applapi.EquationDisplay getEquations(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplModeContext a2) { return null; }
    public com.zentaria.applapi.variables.Expression getJumpExpression(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2, com.zentaria.model.internal.physics.IPhysicalQuantity a3) { return null; }
    public boolean useModelInputs() { return false; }
}
