// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class ObjectArrays {
    public ObjectArrays() {}
    public static void contains(Object a0, Object a1) { }
}
