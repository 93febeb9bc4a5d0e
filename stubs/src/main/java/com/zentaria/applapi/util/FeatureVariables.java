// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class FeatureVariables {
    public FeatureVariables() {}
    public static void scopedName(Object a0, Object a1) { }
}
