// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class StringArrays {
    public StringArrays() {}
    public static boolean contains(Object a0, Object a1) { return indexOf(a0, a1) >= 0; }
    public static int indexOf(Object a0, Object a1) { return a0 instanceof Object[] ? java.util.Arrays.asList((Object[]) a0).indexOf(a1) : -1; }
}
