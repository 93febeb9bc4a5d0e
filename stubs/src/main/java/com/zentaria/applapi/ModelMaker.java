// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ModelMaker extends com.zentaria.applapi.ModelContributor {
    default void addCoilVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.Environment a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
