// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class StudyUtil {
    public StudyUtil() {}
    public static void isAnalysis(Object a0, Object a1, Object a2, Object a3) { }
}
