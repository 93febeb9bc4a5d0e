// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

/** A geometry of the model. */
public interface GeomSequence {
    double geomScaleFactor();
    int getSdim();
    GeomInfo info();
    boolean isAxisymmetric();
}
