// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ParamUtil {
    public ParamUtil() {}
    /** The name of the feature's parameter for a database variable. */
    public static String paramName(Object feature, Object var) { return InputUtil.inputName(feature, var); }
}
