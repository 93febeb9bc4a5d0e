// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ExpressionUtil {
    public ExpressionUtil() {}
    public static void adaptToDim(Object a0) { }
    public static com.zentaria.applapi.variables.Expression average(Object a0, Object a1, Object a2) { return null; }
    public static com.zentaria.applapi.Result callFunction(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.variables.Expression coordinateVector(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.Result coordinates(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.variables.Expression directionVector(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.variables.Expression function(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.Result functionCall(Object a0, Object a1) { return null; }
    public static com.zentaria.applapi.variables.Expression identity(Object a0, Object a1) { return null; }
    public static void inCoordinates(Object a0, Object a1) { }
    public static void keepInPlane(Object a0) { }
    public static void keepOutOfPlane(Object a0) { }
    public static void normalize(Object a0) { }
    public static void setInPlane(Object a0) { }
    public static void setOutOfPlane(Object a0) { }
    public static void toArgumentList(Object a0) { }
    public static void vectorOf(Object a0) { }
    public static com.zentaria.applapi.variables.Expression zeroVector(Object a0) { return null; }
}
