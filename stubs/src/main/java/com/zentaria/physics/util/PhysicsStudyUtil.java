// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class PhysicsStudyUtil {
    public PhysicsStudyUtil() {}
    public static void isActive(Object a0, Object a1) { }
}
