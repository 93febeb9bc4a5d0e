// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class ObjectArrays {
    public ObjectArrays() {}
    public static boolean contains(Object a0, Object a1) { return a0 instanceof Object[] && java.util.Arrays.asList((Object[]) a0).contains(a1); }
}
