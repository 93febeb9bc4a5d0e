// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class EquationUtil {
    public EquationUtil() {}
    public static void isDynamicStudy(Object a0, Object a1, Object a2) { }
    public static void noEquationText() { }
}
