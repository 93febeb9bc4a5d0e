// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityUtil {
    public QuantityUtil() {}
    public static void featureVariable(Object a0, Object a1) { }
    public static void lookup(Object a0, Object a1, Object a2) { }
    public static com.zentaria.applapi.util.VariableSpec quantitySpec(Object a0, Object a1, Object a2) { return null; }
    public static void quantityVariable(Object a0, Object a1, Object a2) { }
    public static void resolve(Object a0, Object a1) { }
    public static com.zentaria.applapi.util.VariableSpec varSpec(Object a0, Object a1) { return null; }
    public static void variableName(Object a0, Object a1, Object a2) { }
}
