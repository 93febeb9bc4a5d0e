// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ApplUtil {
    public ApplUtil() {}
    public static com.zentaria.model.internal.Cpl addCoupling(Object a0, Object a1) { return null; }
    public static void applySelection(Object a0, Object a1) { }
    public static void assignSelection(Object a0, Object a1) { }
    public static com.zentaria.model.internal.Cpl createCpl(Object a0, Object a1) { return null; }
    public static com.zentaria.model.internal.Cpl createIntegrationCoupling(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.util.FrameSetting frameSetting(Object a0, Object a1) { return null; }
    public static com.zentaria.model.internal.Cpl getCoupling(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.util.FrameInfo getFrame(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.util.FrameCoordinates getFrameCoordinates(Object a0, Object a1) { return null; }
    public static String getSymbol(Object a0, Object a1, Object a2) { return null; }
    public static void hasAnalysis(Object a0, Object a1, Object a2, Object a3) { }
    public static void isAnalysis(Object a0, Object a1, Object a2, Object a3) { }
    public static void isStudyOfType(Object a0, Object a1, Object a2, Object a3) { }
    public static String quantityName(Object a0, Object a1) { return null; }
    public static void setSelection(Object a0, Object a1) { }
}
