// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class StringMethods {
    public StringMethods() {}
    public static void copyOf(Object a0) { }
    public static String find(Object a0, Object a1) { return null; }
    public static void indexOf(Object a0, Object a1) { }
    public static String pad(Object a0, Object a1) { return null; }
}
