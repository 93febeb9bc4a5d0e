// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.analysis;

public interface IAnalysisOperation {
    default com.zentaria.applapi.util.design.LnkConstrPropContainer getPropSet() { return null; }
}
