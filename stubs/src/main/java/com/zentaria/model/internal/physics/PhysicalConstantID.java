// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public enum PhysicalConstantID {
    PERMEABILITY_OF_VACUUM, PERMITTIVITY_OF_VACUUM;
    public String symbol() { return null; }
    public String varName() { return null; }
}
