// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class PhysicsStudyUtil {
    public PhysicsStudyUtil() {}
    /** Whether the feature is active in the study step: it is when it is active. */
    public static boolean isActive(com.zentaria.model.internal.physics.PhysicsFeature feature, Object operation) { return feature.isActive(); }
}
