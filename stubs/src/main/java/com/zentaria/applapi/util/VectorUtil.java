// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class VectorUtil {
    public VectorUtil() {}
    public static void adjustFor2D(Object a0) { }
    /** The zero vector of the space dimension, from which vectors of it are built (e.g. outOfPlane). */
    public static com.zentaria.applapi.variables.Expression forSDim(Object sdim) { return ExpressionUtil.zeroVector(sdim); }
    /** The out-of-plane vector with the given component. */
    public static com.zentaria.applapi.variables.Expression outOfPlane(Object sdim, Object component) { return forSDim(sdim).outOfPlane(component); }
    public static void register(Object a0) { }
    /** The expression as the makers' expression kind. */
    public static com.zentaria.applapi.variables.Expr toExpr(Object expression) { return new com.zentaria.applapi.variables.Expr(expression); }
    public static com.zentaria.applapi.variables.Expression zeroVector(Object sdim) { return ExpressionUtil.zeroVector(sdim); }
}
