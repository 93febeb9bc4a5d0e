// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ExprUtil {
    public ExprUtil() {}
    /** The average of a tensor by the given kind, e.g. avg(mur). */
    public static com.zentaria.applapi.variables.Expr average(Object context, Object spec, Object tensor) { return new com.zentaria.applapi.variables.Expr(com.zentaria.applapi.variables.ExprText.call("avg", tensor)); }
    /** A call of a function on an expression, e.g. sqrt(x). */
    public static com.zentaria.applapi.variables.Expr call(Object function, Object arguments) {
        Object[] args = arguments instanceof Object[] ? (Object[]) arguments : new Object[] {arguments};
        return new com.zentaria.applapi.variables.Expr(com.zentaria.applapi.variables.ExprText.call(String.valueOf(function), args));
    }
    /** The n-by-n identity matrix. */
    public static com.zentaria.applapi.variables.Expr identity(Object n, Object frames) {
        int size = ((Integer) n).intValue();
        String[] entries = new String[size * size];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = i / size == i % size ? "1" : "0";
        }
        return new com.zentaria.applapi.variables.Expr(null, null, entries);
    }
    public static com.zentaria.applapi.variables.Expr zero(Object a0) { return new com.zentaria.applapi.variables.Expr("0"); }
    /** The zero vector with three components. */
    public static com.zentaria.applapi.variables.Expr zeroVector(Object frame) { return new com.zentaria.applapi.variables.Expr(frame, null, new String[] {"0", "0", "0"}); }
}
