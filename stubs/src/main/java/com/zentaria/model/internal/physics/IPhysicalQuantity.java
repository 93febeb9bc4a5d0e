// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public interface IPhysicalQuantity {
    default void descr() { }
    default String fieldName() { return null; }
    default void hasSameID(Object a0) { }
}
