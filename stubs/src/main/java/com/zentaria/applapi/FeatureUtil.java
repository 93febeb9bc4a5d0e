// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class FeatureUtil {
    public FeatureUtil() {}
    public static void applySelection(Object a0, Object a1) { }
    /** Creates the (integration) coupling operator of that name. */
    public static com.zentaria.model.internal.Cpl createCoupling(Object context, Object name) { return new com.zentaria.model.internal.StandInCoupling(name); }
    /** Whether the interface's study is one of the analysis types. */
    public static boolean studyHasAnalysis(Object context, Object study, Object physics, Object ids) { return StudyAnalysis.isAnalysis(context, study, physics, ids); }
}
