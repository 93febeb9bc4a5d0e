// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.util;

public class MultiphysicsUtil {
    public MultiphysicsUtil() {}
    public static com.zentaria.model.internal.physics.Physics getContainingPhysics(Object a0) { return null; }
}
