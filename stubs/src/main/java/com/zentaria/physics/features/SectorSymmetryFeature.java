// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.features;

/** Sector symmetry of the given field. */
public class SectorSymmetryFeature extends com.zentaria.applapi.ApiFeature {
    private Object field;

    public SectorSymmetryFeature() {}
    public SectorSymmetryFeature(Object field, Object api) { this.field = field; }

    public Object getField() { return field; }
}
