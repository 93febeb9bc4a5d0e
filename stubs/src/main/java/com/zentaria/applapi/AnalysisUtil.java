// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class AnalysisUtil {
    public AnalysisUtil() {}
    /** Whether the interface's study (as the context answers it) is one of the analysis types. */
    public static boolean hasAnalysis(Object context, Object study, Object physics, Object ids) { return StudyAnalysis.isAnalysis(context, study, physics, ids); }
    public static boolean isAnalysis(Object context, Object study, Object physics, Object ids) { return StudyAnalysis.isAnalysis(context, study, physics, ids); }
}
