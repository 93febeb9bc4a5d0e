// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityUtil {
    public QuantityUtil() {}
    /** The name of the feature's variable for a database variable. */
    public static String featureVariable(Object feature, Object variable) { return ae.a(feature, variable); }
    /** The name of the feature's variable for the quantity. */
    public static String lookup(Object feature, Object quantity, Object components) { return ae.a(feature, quantity, components); }
    /** The feature's variable for the quantity. */
    public static com.zentaria.applapi.util.VariableSpec quantitySpec(Object feature, Object quantity, Object components) { return spec(ae.a(feature, quantity, components)); }
    /** The name of the feature's variable for the quantity, e.g. "E" for the electric field. */
    public static String quantityVariable(Object feature, Object quantity, Object components) { return ae.a(feature, quantity, components); }
    /** The name of the feature's variable for the quantity. */
    public static String resolve(Object feature, Object quantity) { return ae.a(feature, quantity, null); }
    /** The feature's variable for a database variable. */
    public static com.zentaria.applapi.util.VariableSpec varSpec(Object feature, Object variable) { return spec(ae.a(feature, variable)); }

    private static com.zentaria.applapi.util.VariableSpec spec(String name) { return new Spec(name); }

    /** A variable of the feature, by name. */
    private static class Spec implements com.zentaria.applapi.util.VariableSpec {
        private final String name;

        Spec(String name) { this.name = name; }

        public String toString() { return name; }
    }
    public static String variableName(Object a0, Object a1, Object a2) { return null; }
}
