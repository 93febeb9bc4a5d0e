// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class StringArrays {
    public StringArrays() {}
    public static void contains(Object a0, Object a1) { }
    public static void indexOf(Object a0, Object a1) { }
}
