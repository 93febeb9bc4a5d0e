// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface NumericalFeature {
    default double[][] getImag(Object a0) { return new double[0][]; }
    default double[][] getReal(Object a0) { return new double[0][]; }
    default void set(Object a0, Object a1) { }
    default String tag() { return null; }
}
