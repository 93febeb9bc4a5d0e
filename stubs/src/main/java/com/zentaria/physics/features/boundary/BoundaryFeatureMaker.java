// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.features.boundary;

public class BoundaryFeatureMaker {
    public BoundaryFeatureMaker() {}
    public com.zentaria.model.internal.Selection sideSelections(Object a0, Object a1) { return null; }
    public void addBoundaryConstraints(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.App a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void afterSolve(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.App a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineMagneticPotential(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.App a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
