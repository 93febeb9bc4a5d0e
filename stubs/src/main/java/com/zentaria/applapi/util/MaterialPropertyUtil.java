// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialPropertyUtil {
    public MaterialPropertyUtil() {}
    public static void propertyReference(Object a0, Object a1) { }
}
