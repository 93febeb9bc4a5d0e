// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class d<T> {
    public d() {}
    public static com.zentaria.applapi.util.ap a(Object a0, Object a1) { return null; }
    /** The name of the interface's field of a quantity, e.g. "electricpotential". */
    public static String a(Object context, Object quantity, Object components) { return com.zentaria.applapi.util.ae.a(null, quantity, components); }
    public static boolean a(Object context, Object study, Object physics, Object ids) { return StudyAnalysis.isAnalysis(context, study, physics, ids); }
}
