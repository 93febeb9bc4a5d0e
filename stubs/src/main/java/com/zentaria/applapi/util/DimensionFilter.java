// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class DimensionFilter {
    public DimensionFilter() {}
    public DimensionFilter(Object a0, Object a1) {}
}
