// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class CoordinateUtil {
    public CoordinateUtil() {}
    public static com.zentaria.applapi.variables.Expression coordinates(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.variables.Expression position(Object a0, Object a1) { return null; }
}
