// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityUtil {
    public QuantityUtil() {}
    public static void featureVariable(Object a0, Object a1) { }
    public static void lookup(Object a0, Object a1, Object a2) { }
    public static com.zentaria.applapi.util.VariableSpec quantitySpec(Object a0, Object a1, Object a2) { return null; }
    /** The name of the feature's variable for the quantity, e.g. "E" for the electric field. */
    public static String quantityVariable(Object feature, Object quantity, Object components) { return ae.a(feature, quantity, components); }
    /** The name of the feature's variable for the quantity. */
    public static String resolve(Object feature, Object quantity) { return ae.a(feature, quantity, null); }
    public static com.zentaria.applapi.util.VariableSpec varSpec(Object a0, Object a1) { return null; }
    public static String variableName(Object a0, Object a1, Object a2) { return null; }
}
