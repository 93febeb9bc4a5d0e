// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class StudyUtil {
    public StudyUtil() {}
    public static boolean isAnalysis(Object context, Object study, Object physics, Object ids) { return StudyAnalysis.isAnalysis(context, study, physics, ids); }
}
