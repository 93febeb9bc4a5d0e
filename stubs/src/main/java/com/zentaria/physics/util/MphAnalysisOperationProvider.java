// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public interface MphAnalysisOperationProvider {
    public enum MphAnalysisID implements com.zentaria.model.analysis.AnalysisID {
        Eigenfrequency, Frequency, ModeAnalysis, MphFrequency, b;

        /** ModeAnalysis and b name the host's mode analysis (ModeAnalysisID.Mode). */
        public String id() {
            return this == ModeAnalysis || this == b ? ModeAnalysisOperationProvider.ModeAnalysisID.Mode.id() : name();
        }
    }
}
