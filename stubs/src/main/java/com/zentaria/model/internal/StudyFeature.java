// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface StudyFeature {
    /** The study step's operation, whose settings (e.g. the mode-analysis frequency) the features read. */
    default Object getOperation() { return null; }
}
