// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.operations;

public interface IDatasetOperation {
    default boolean isSolution() { return false; }
}
