// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class StringUtil {
    public StringUtil() {}
    public static void contains(Object a0, Object a1) { }
    public static String copy(Object a0) { return null; }
    public static void indexOf(Object a0, Object a1) { }
    public static void isIdentifier(Object a0) { }
    public static String split(Object a0, Object a1) { return null; }
}
