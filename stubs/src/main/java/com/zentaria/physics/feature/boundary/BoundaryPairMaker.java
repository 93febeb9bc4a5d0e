// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.feature.boundary;

public class BoundaryPairMaker implements com.zentaria.physics.features.FeatureMakers.Maker {
    public BoundaryPairMaker() {}
    /** The selections of the up and down sides of the feature's boundaries. */
    public com.zentaria.model.internal.Selection[] sideSelections(Object setup, com.zentaria.model.internal.physics.PhysicsFeature feature) {
        return new com.zentaria.model.internal.Selection[] {feature.selection(), feature.selection()};
    }
    public void defineEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplSetup a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplSetup a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineNoOp(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplSetup a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
