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
    /** A call of the named function with the argument list. */
    public static com.zentaria.applapi.variables.Expression functionCall(String function, String arguments) {
        return new com.zentaria.applapi.variables.Expression(function + "(" + arguments + ")");
    }
    public static com.zentaria.applapi.variables.Expression identity(Object a0, Object a1) { return null; }
    public static void inCoordinates(Object a0, Object a1) { }
    public static void keepInPlane(Object a0) { }
    public static void keepOutOfPlane(Object a0) { }
    public static void normalize(Object a0) { }
    public static void setInPlane(Object a0) { }
    public static void setOutOfPlane(Object a0) { }
    /** The components of an expression, separated by commas. */
    public static String toArgumentList(com.zentaria.applapi.variables.Expression expression) {
        StringBuilder list = new StringBuilder();
        for (String component : expression.getExpressions(null)) {
            list.append(list.length() > 0 ? "," : "").append(component);
        }
        return list.toString();
    }
    public static void vectorOf(Object a0) { }
    /** The zero vector with three components. */
    public static com.zentaria.applapi.variables.Expression zeroVector(Object sdim) {
        return new com.zentaria.applapi.variables.Expression(sdim, null, new String[] {"0", "0", "0"});
    }
}
