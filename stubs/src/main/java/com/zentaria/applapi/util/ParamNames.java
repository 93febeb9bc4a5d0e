// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ParamNames {
    public ParamNames() {}
    public static void fieldName(Object a0, Object a1, Object a2) { }
    public static void paramName(Object a0, Object a1) { }
}
