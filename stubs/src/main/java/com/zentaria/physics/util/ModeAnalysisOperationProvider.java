// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public interface ModeAnalysisOperationProvider {
    public enum ModeAnalysisID implements com.zentaria.model.analysis.AnalysisID {
        BoundaryMode, BoundaryModeAnalysis, Mode, ModeAnalysis, a, b;

        /**
         * The host's two mode studies, under each spelling the plug-in uses: a, Mode and
         * ModeAnalysis name the mode analysis; b, BoundaryMode and BoundaryModeAnalysis the
         * boundary mode analysis.
         */
        public String id() {
            return this == a || this == ModeAnalysis ? Mode.name() : this == b || this == BoundaryModeAnalysis ? BoundaryMode.name() : name();
        }
    }
}
