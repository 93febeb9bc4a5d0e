// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.analysis;

public interface AnalysisID {
    default String id() { return null; }
}
