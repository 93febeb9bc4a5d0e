// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface BatchFeature {
    default void feature() { }
    default void getOperationID() { }
    default void getReference(Object a0) { }
}
