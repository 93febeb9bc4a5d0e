// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface BatchFeature {
    default Object feature() { return null; }
    default String getOperationID() { return null; }
    default Object getReference(Object a0) { return null; }
}
