// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class CouplingUtil {
    public CouplingUtil() {}
    public static void addCoupling(Object a0, Object a1) { }
    public static void applySelection(Object a0, Object a1) { }
    public static com.zentaria.model.internal.Cpl createCoupling(Object context, Object name) { return new com.zentaria.model.internal.StandInCoupling(name); }
    public static com.zentaria.model.internal.Cpl createIntegration(Object context, Object name) { return new com.zentaria.model.internal.StandInCoupling(name); }
}
