// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ExprUtil {
    public ExprUtil() {}
    public static com.zentaria.applapi.variables.Expr average(Object a0, Object a1, Object a2) { return null; }
    public static com.zentaria.applapi.variables.Expr call(Object a0, Object a1) { return null; }
    public static void identity(Object a0, Object a1) { }
    public static com.zentaria.applapi.variables.Expr zero(Object a0) { return null; }
    public static com.zentaria.applapi.variables.Expr zeroVector(Object a0) { return null; }
}
