// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialUtil {
    public MaterialUtil() {}
    public static void propertyVar(Object a0, Object a1, Object a2) { }
}
