// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class VectorUtil {
    public VectorUtil() {}
    public static void adjustFor2D(Object a0) { }
    public static com.zentaria.applapi.variables.Expression forSDim(Object a0) { return null; }
    public static com.zentaria.applapi.variables.Expression outOfPlane(Object a0, Object a1) { return null; }
    public static void register(Object a0) { }
    public static com.zentaria.applapi.variables.Expr toExpr(Object a0) { return null; }
    public static com.zentaria.applapi.variables.Expression zeroVector(Object sdim) { return ExpressionUtil.zeroVector(sdim); }
}
