// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialVars {
    public MaterialVars() {}
    /** The name of the feature's material property input for a variable. */
    public static String materialProperty(Object feature, Object variable) { return ae.a(feature, variable); }
}
