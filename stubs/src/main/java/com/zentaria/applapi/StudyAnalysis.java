// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class StudyAnalysis {
    public StudyAnalysis() {}
    /** The analysis type of that name, e.g. Frequency, Frequencylinearized, Mode or BoundaryMode. */
    public static com.zentaria.model.analysis.AnalysisID of(String name) {
        for (Class<?> type : new Class<?>[] {com.zentaria.model.analysis.ComAnalysisID.class, com.zentaria.model.analysis.SpecialAnalysisID.class,
                com.zentaria.physics.util.ModeAnalysisOperationProvider.ModeAnalysisID.class, com.zentaria.physics.util.MphAnalysisOperationProvider.MphAnalysisID.class}) {
            for (Object id : type.getEnumConstants()) {
                if (((Enum<?>) id).name().equals(name)) {
                    return (com.zentaria.model.analysis.AnalysisID) id;
                }
            }
        }
        throw new IllegalArgumentException("Unknown study: " + name);
    }
    /** Whether the interface's study (as its context answers it) is one of the analysis types. */
    public static boolean isAnalysis(Object context, Object study, Object physics, Object ids) {
        if (!(context instanceof StandInContext) || !(ids instanceof com.zentaria.model.analysis.AnalysisID[])) {
            return false;
        }
        for (com.zentaria.model.analysis.AnalysisID id : (com.zentaria.model.analysis.AnalysisID[]) ids) {
            if (((StandInContext) context).getStudy().equals(id.id())) {
                return true;
            }
        }
        return false;
    }
}
