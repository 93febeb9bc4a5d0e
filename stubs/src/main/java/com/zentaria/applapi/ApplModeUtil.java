// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ApplModeUtil {
    public ApplModeUtil() {}
    /** The coordinate system a feature uses: the global one, as no feature of the stand-in picks another. */
    public static String getCoordSystemTag(Object context, Object feature, Object useDefault) { return com.zentaria.applapi.variables.VariableDB.ApiRes.aD.name(); }
    /** Whether the interface's study is one of the analysis types. */
    public static boolean isStudyOfType(Object context, Object study, Object entity, Object ids) { return StudyAnalysis.isAnalysis(context, study, entity, ids); }
}
