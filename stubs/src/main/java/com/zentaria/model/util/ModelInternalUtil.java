// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.util;

public class ModelInternalUtil {
    public ModelInternalUtil() {}
    public static void containedBy(Object a0, Object a1) { }
}
