// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class BooleanProp {
    public BooleanProp() {}
    public BooleanProp(Object a0, Object a1, Object a2) {}
}
