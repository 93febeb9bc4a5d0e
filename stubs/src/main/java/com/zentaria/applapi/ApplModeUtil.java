// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ApplModeUtil {
    public ApplModeUtil() {}
    public static String getCoordSystemTag(Object a0, Object a1, Object a2) { return null; }
    /** Whether the interface's study is one of the analysis types. */
    public static boolean isStudyOfType(Object context, Object study, Object entity, Object ids) { return StudyAnalysis.isAnalysis(context, study, entity, ids); }
}
