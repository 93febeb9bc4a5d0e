// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class DimensionInfo {
    public DimensionInfo() {}
    public DimensionInfo(Object a0, Object a1) {}
}
