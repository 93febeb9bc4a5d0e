// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.util;

import com.zentaria.model.internal.PrimitiveModelEntity;

public class ModelInternalUtil {
    /** True when entity lies inside container, at any depth. */
    public static boolean containedBy(PrimitiveModelEntity container, PrimitiveModelEntity entity) {
        PrimitiveModelEntity node = entity.getContainer();
        while (node != null) {
            if (node == container) {
                return true;
            }
            node = node.getContainer();
        }
        return false;
    }
}
