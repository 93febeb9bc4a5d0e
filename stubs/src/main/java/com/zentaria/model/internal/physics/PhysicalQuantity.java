// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public class PhysicalQuantity {
    public PhysicalQuantity() {}
    public PhysicalQuantity(Object a0, Object a1, Object a2, Object a3) {}
}
