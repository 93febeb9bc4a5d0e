// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ParamUtil {
    public ParamUtil() {}
    public static void paramName(Object a0, Object a1) { }
}
