// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ParameterUtil {
    public ParameterUtil() {}
    public static com.zentaria.applapi.variables.DependentVariable lookup(Object a0, Object a1) { return null; }
}
