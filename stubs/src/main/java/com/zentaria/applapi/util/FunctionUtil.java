// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class FunctionUtil {
    public FunctionUtil() {}
    /** A call of the named function with the expressions as arguments. */
    public static com.zentaria.applapi.variables.Expression call(String name, com.zentaria.applapi.variables.Expression[] args) { return ExpressionUtil.function(name, args); }
}
