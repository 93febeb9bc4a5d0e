// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public interface IPhysicalQuantity {
    String descr();

    String fieldName();

    String unit();

    default boolean hasSameID(IPhysicalQuantity other) { return other != null && fieldName().equals(other.fieldName()); }
}
