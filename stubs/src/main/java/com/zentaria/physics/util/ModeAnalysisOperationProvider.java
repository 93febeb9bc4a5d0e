// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public interface ModeAnalysisOperationProvider {
    public enum ModeAnalysisID implements com.zentaria.model.analysis.AnalysisID {
        BoundaryMode, BoundaryModeAnalysis, Mode, ModeAnalysis, a, b;
    }
}
