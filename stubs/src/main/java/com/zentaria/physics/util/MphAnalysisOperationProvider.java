// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public interface MphAnalysisOperationProvider {
    public enum MphAnalysisID implements com.zentaria.model.analysis.AnalysisID {
        Eigenfrequency, Frequency, ModeAnalysis, MphFrequency, b;
    }
}
