// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class StringArrayUtil {
    public StringArrayUtil() {}
    public static String prefixAll(Object a0, Object a1) { return null; }
}
