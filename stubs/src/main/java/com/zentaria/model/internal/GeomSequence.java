// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface GeomSequence {
    default void geomScaleFactor() { }
    default void getSdim() { }
    default com.zentaria.model.internal.GeomInfo info() { return null; }
    default void isAxisymmetric() { }
}
