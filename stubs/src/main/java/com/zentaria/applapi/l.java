// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface l extends com.zentaria.applapi.VariableMaker, com.zentaria.applapi.Maker, com.zentaria.applapi.VariableSetup, com.zentaria.applapi.VariableDefiner, com.zentaria.applapi.FeatureContributor {
    default void a(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.e a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    default com.zentaria.applapi.bh a(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.e a2) { return null; }
}
