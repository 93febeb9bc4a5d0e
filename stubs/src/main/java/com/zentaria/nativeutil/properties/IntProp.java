// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class IntProp {
    public IntProp() {}
    public IntProp(Object a0, Object a1, Object a2) {}
}
