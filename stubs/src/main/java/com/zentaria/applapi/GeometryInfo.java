// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface GeometryInfo {
    default boolean isAxisymmetric() { return false; }
}
