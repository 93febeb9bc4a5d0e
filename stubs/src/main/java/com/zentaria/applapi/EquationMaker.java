// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface EquationMaker extends com.zentaria.applapi.ApiMaker, com.zentaria.applapi.DerivedVariableMaker, com.zentaria.applapi.EquationContribution, com.zentaria.applapi.ShapeDefinition {
    default void addConstraints(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void addEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void addSettings(com.zentaria.applapi.ApplSettings a0, com.zentaria.applapi.ApplSetup a1) { }
    default void addTemplate(com.zentaria.applapi.ApplSettings a0, com.zentaria.applapi.ApplSetup a1) { }
    default void clearSettings(com.zentaria.applapi.ApplSettings a0, com.zentaria.applapi.ApplSetup a1) { }
    default void defineEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplSetup a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void defineNoOp(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplSetup a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void removeTemplate(com.zentaria.applapi.ApplSettings a0, com.zentaria.applapi.ApplSetup a1) { }
    default void setDefaultValues(com.zentaria.applapi.ApplSettings a0, com.zentaria.applapi.ApplSetup a1) { }
}
