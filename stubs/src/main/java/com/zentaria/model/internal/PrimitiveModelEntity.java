// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface PrimitiveModelEntity {
    default com.zentaria.model.internal.PrimitiveModelEntity getContainer() { return null; }
}
