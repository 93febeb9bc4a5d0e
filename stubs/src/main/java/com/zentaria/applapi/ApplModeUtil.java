// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ApplModeUtil {
    public ApplModeUtil() {}
    public static String getCoordSystemTag(Object a0, Object a1, Object a2) { return null; }
    public static void isStudyOfType(Object a0, Object a1, Object a2, Object a3) { }
}
