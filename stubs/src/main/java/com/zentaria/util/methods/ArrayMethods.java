// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class ArrayMethods {
    public ArrayMethods() {}
    public static void contains(Object a0, Object a1) { }
    public static void indexOf(Object a0, Object a1) { }
    public static void max(Object a0) { }
    public static int range(Object a0, Object a1, Object a2) { return 0; }
    public static double scale(Object a0, Object a1) { return 0; }
}
