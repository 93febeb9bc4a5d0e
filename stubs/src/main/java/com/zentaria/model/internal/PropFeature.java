// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface PropFeature {
    default String getOperationID() { return null; }
}
