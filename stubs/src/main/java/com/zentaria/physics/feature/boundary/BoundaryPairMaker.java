// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.feature.boundary;

public class BoundaryPairMaker implements com.zentaria.physics.features.FeatureMakers.Maker {
    public BoundaryPairMaker() {}
    public com.zentaria.model.internal.Selection sideSelections(Object a0, Object a1) { return null; }
    public void defineEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplSetup a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineNoOp(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplSetup a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
