// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.features;

public class SectorSymmetryFeature extends com.zentaria.applapi.ApiFeature {
    public SectorSymmetryFeature() {}
    public SectorSymmetryFeature(Object a0, Object a1) {}
}
