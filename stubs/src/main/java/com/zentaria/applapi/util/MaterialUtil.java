// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialUtil {
    public MaterialUtil() {}
    /** The name of the feature's material property for a quantity. */
    public static String propertyVar(Object feature, Object quantity, Object components) { return ae.a(feature, quantity, components); }
}
