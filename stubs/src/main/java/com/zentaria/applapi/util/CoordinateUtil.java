// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class CoordinateUtil {
    public CoordinateUtil() {}
    /** The coordinate vector of the frame: its coordinate names. */
    public static com.zentaria.applapi.variables.Expression coordinates(Object frame, Object flag) { return ExpressionUtil.coordinateVector(frame, flag); }
    public static com.zentaria.applapi.variables.Expression position(Object frame, Object flag) { return ExpressionUtil.coordinateVector(frame, flag); }
}
