// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class StudyAnalysis {
    public StudyAnalysis() {}
    /** Whether the interface's study (as its context answers it) is one of the analysis types. */
    public static boolean isAnalysis(Object context, Object study, Object physics, Object ids) {
        if (!(context instanceof StandInContext) || !(ids instanceof com.zentaria.model.analysis.AnalysisID[])) {
            return false;
        }
        for (com.zentaria.model.analysis.AnalysisID id : (com.zentaria.model.analysis.AnalysisID[]) ids) {
            if (((StandInContext) context).getStudy().equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }
}
