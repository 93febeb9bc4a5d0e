// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.analysis;

public interface AnalysisID {
    /** The study type's identifier, its constant's name. */
    default String id() { return this instanceof Enum ? ((Enum<?>) this).name() : null; }
}
