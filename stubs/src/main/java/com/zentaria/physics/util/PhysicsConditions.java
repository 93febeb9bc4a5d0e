// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class PhysicsConditions {
    public PhysicsConditions() {}
    public static void isApplicable(Object a0) { }
    public static void isAveraged(Object a0, Object a1) { }
}
