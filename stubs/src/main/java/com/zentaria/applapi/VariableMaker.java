// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/**
 * Every default method here has an empty body or returns null or an empty array, so an implementer
 * that overrides none of them defines no variables, equations or ODEs, creates no makers and gives
 * no equation description.
 */
public interface VariableMaker extends com.zentaria.applapi.EquationContributor, com.zentaria.applapi.ModelMaker, com.zentaria.applapi.VariableAssigner, com.zentaria.applapi.VariableSetup, com.zentaria.applapi.VariableDefiner, com.zentaria.applapi.FeatureContributor, com.zentaria.applapi.Maker {
    default void defineVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void defineVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplSetup a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void apply(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default com.zentaria.applapi.EquationDescription createDescription(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplEnvironment a2) { return null; }
    default com.zentaria.applapi.VariableMaker[] createMakers(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnvironment a1) { return new com.zentaria.applapi.VariableMaker[0]; }
    default void defineEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void defineOdes(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void defineVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void addVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void addVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.App a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default void makeVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
