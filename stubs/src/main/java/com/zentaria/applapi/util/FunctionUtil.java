// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class FunctionUtil {
    public FunctionUtil() {}
    public static com.zentaria.applapi.variables.Expression call(Object a0, Object a1) { return null; }
}
