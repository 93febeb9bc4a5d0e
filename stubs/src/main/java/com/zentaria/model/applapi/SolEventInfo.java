// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface SolEventInfo {
    default double[] getTListImag() { return new double[0]; }
    default double[] getTListReal() { return new double[0]; }
}
