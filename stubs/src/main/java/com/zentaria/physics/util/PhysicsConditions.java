// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class PhysicsConditions {
    public PhysicsConditions() {}
    /** Whether the model's physics conditions hold; the stand-in sets none, so they do. */
    public static boolean isApplicable(Object model) { return true; }
    /** Whether the study averages over time; the stand-in's studies do not. */
    public static boolean isAveraged(Object feature, Object study) { return false; }
}
