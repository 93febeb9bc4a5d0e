// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class FeatureUtil {
    public FeatureUtil() {}
    public static void applySelection(Object a0, Object a1) { }
    public static com.zentaria.model.internal.Cpl createCoupling(Object a0, Object a1) { return null; }
    public static void studyHasAnalysis(Object a0, Object a1, Object a2, Object a3) { }
}
