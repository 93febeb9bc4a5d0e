// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class LossUtil {
    public LossUtil() {}
    public static void isFrequencyDomain(Object a0, Object a1, Object a2) { }
    public static void lossEquation(Object a0, Object a1, Object a2, Object a3) { }
    public static void notApplicableText() { }
}
