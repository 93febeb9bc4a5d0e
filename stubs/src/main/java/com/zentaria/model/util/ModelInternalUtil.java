// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.util;

public class ModelInternalUtil {
    public ModelInternalUtil() {}
    /** True when entity lies inside container, at any depth. */
    public static boolean containedBy(Object container, Object entity) {
        Object node = entity instanceof com.zentaria.model.internal.physics.PhysicsFeature
            ? ((com.zentaria.model.internal.physics.PhysicsFeature) entity).getContainer() : null;
        while (node != null) {
            if (node == container) {
                return true;
            }
            node = node instanceof com.zentaria.model.internal.physics.PhysicsFeature
                ? ((com.zentaria.model.internal.physics.PhysicsFeature) node).getContainer() : null;
        }
        return false;
    }
}
