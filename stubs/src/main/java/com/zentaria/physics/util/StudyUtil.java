// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class StudyUtil {
    public StudyUtil() {}
    public static void isSolvedFor(Object a0, Object a1) { }
}
