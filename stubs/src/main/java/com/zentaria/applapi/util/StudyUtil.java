// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class StudyUtil {
    public StudyUtil() {}

    /** Whether the feature's interface is solved in a linear perturbation study. */
    public static boolean isLinearPerturbation(Object feature) { return FeatureUtil.isLinearPerturbation(feature); }
}
