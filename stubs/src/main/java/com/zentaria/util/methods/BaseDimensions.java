// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class BaseDimensions {
    public BaseDimensions() {}
    public static void fromUnits(Object a0) { }
}
