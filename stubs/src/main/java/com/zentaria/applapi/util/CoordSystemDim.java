// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class CoordSystemDim {
    public CoordSystemDim() {}
    public CoordSystemDim(Object a0, Object a1) {}
    public com.zentaria.applapi.util.SDim toSDim(Object a0) { return null; }
}
