// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class IntArrayUtil {
    public IntArrayUtil() {}
    public static void contains(Object a0, Object a1) { }
    public static int intersection(Object a0, Object a1) { return 0; }
    public static int union(Object a0, Object a1) { return 0; }
}
