// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class StringProp {
    public StringProp() {}
    public StringProp(Object a0, Object a1, Object a2) {}
    public StringProp(Object a0, Object a1, Object a2, Object a3) {}
}
