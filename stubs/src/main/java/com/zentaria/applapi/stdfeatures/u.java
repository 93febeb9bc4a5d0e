// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.stdfeatures;

public interface u {
    /** The makers that assign the feature's constrained values. */
    default com.zentaria.applapi.l[] c(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.e a1) { return new com.zentaria.applapi.l[0]; }
}
