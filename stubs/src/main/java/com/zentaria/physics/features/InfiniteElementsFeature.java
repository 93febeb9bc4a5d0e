// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.features;

public class InfiniteElementsFeature extends com.zentaria.applapi.ApiFeature {
    public InfiniteElementsFeature() {}
    public InfiniteElementsFeature(Object a0, Object a1, Object a2) {}
    public com.zentaria.physics.features.FeatureMakers.Maker createMaker() { return null; }
}
