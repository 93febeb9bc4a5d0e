// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.analysis;

public enum SpecialAnalysisID implements com.zentaria.model.analysis.AnalysisID {
    Frequencylinearized;
}
