// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.features.boundary;

public class BoundaryFeatureMaker {
    public BoundaryFeatureMaker() {}
    /** The selections of the up and down sides of the feature's boundaries. */
    public com.zentaria.model.internal.Selection[] sideSelections(Object setup, com.zentaria.model.internal.physics.PhysicsFeature feature) {
        return new com.zentaria.model.internal.Selection[] {feature.selection(), feature.selection()};
    }
    public void addBoundaryConstraints(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.App a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void afterSolve(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.App a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineMagneticPotential(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.App a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
