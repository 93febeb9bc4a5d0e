// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface SolverSequence {
    default String[] getParamNames() { return null; }
    default double[] getParamVals() { return null; }
    default String tag() { return null; }
}
