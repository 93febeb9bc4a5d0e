// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class StringArrayProp {
    public StringArrayProp() {}
    public StringArrayProp(Object a0, Object a1, Object a2) {}
}
