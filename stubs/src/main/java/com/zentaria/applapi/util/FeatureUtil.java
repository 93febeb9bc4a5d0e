// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class FeatureUtil {
    public FeatureUtil() {}
    public static void isLinearPerturbation(Object a0) { }
}
