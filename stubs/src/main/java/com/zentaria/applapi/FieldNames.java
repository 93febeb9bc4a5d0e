// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class FieldNames {
    public FieldNames() {}
    /** The name of the interface's field of a quantity after the interface prefix. */
    public static String suffix(Object context, com.zentaria.model.internal.physics.IPhysicalQuantity quantity) { return quantity.fieldName(); }
}
