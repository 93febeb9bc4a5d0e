// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface DatasetFeature {
    default Object getOperation() { return null; }
    default double[] getSolTListReal(Object a0) { return new double[0]; }
    default String getString(Object a0) { return null; }
    default String tag() { return null; }
}
