// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ExpressionUtil {
    public ExpressionUtil() {}
    public static void adaptToDim(Object a0) { }
    /** The average of a tensor by the given kind, e.g. avg(epsilonr). */
    public static com.zentaria.applapi.variables.Expression average(Object context, Object spec, Object tensor) { return new com.zentaria.applapi.variables.Expression(com.zentaria.applapi.variables.ExprText.call("avg", tensor)); }
    public static com.zentaria.applapi.variables.Expression callFunction(String name, com.zentaria.applapi.variables.Expression[] args) { return function(name, args); }
    /** The position vector: the coordinate names of the space dimension (the flag is ignored). */
    public static com.zentaria.applapi.variables.Expression coordinateVector(Object sdim, Object flag) {
        String[] names = sdim instanceof ap ? ((ap) sdim).getCoordNames() : new String[] {"x", "y", "z"};
        return new com.zentaria.applapi.variables.Expression(sdim, null, names);
    }
    public static com.zentaria.applapi.variables.Expression coordinates(Object frame, Object flag) { return coordinateVector(frame, flag); }
    /** The direction from the origin: the coordinates, divided by their norm when normalized. */
    public static com.zentaria.applapi.variables.Expression directionVector(Object sdim, boolean normalized) {
        String[] names = sdim instanceof ap ? ((ap) sdim).getCoordNames() : new String[] {"x", "y", "z"};
        String norm = "sqrt(" + names[0] + "^2+" + names[1] + "^2+" + names[2] + "^2)";
        String[] components = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            components[i] = normalized ? names[i] + "/" + norm : names[i];
        }
        return new com.zentaria.applapi.variables.Expression(sdim, null, components);
    }
    /** A call of the named function with the expressions as arguments. */
    public static com.zentaria.applapi.variables.Expression function(String name, com.zentaria.applapi.variables.Expression[] args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i > 0 ? "," : "").append(args[i]);
        }
        return new com.zentaria.applapi.variables.Expression(call.append(')').toString());
    }
    /** A call of the named function with the argument list. */
    public static com.zentaria.applapi.variables.Expression functionCall(String function, String arguments) {
        return new com.zentaria.applapi.variables.Expression(function + "(" + arguments + ")");
    }
    /** The n-by-n identity matrix (ExprUtil.identity) in the (first) frame given. */
    public static com.zentaria.applapi.variables.Expression identity(Object n, Object frames) {
        String[] entries = ExprUtil.identity(n, frames).getExpressions(null);
        Object frame = frames instanceof Object[] && ((Object[]) frames).length > 0 ? ((Object[]) frames)[0] : null;
        return new com.zentaria.applapi.variables.Expression(frame, null, entries);
    }
    /** A scalar as the out-of-plane component of a vector in the coordinate system; a vector stays as it is. */
    public static com.zentaria.applapi.variables.Expression inCoordinates(Object system, com.zentaria.applapi.variables.Expression value) {
        return value.getShape()[0] > 1 ? value : value.outOfPlane(value);
    }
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
    /** A vector of zeros, one per space dimension. */
    public static com.zentaria.applapi.variables.Expression vectorOf(Object sdim) {
        int n = sdim instanceof Integer ? ((Integer) sdim).intValue() : 3;
        String[] zeros = new String[n];
        java.util.Arrays.fill(zeros, "0");
        return new com.zentaria.applapi.variables.Expression(sdim, null, zeros);
    }
    /** The zero vector with three components. */
    public static com.zentaria.applapi.variables.Expression zeroVector(Object sdim) {
        return new com.zentaria.applapi.variables.Expression(sdim, null, new String[] {"0", "0", "0"});
    }
}
