// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class PhysicalQuantityUtil {
    public PhysicalQuantityUtil() {}
    public static void addQuantity(Object a0, Object a1, Object a2, Object a3) { }
}
