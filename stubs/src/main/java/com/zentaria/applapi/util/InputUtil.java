// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class InputUtil {
    public InputUtil() {}
    public static String inputName(Object a0, Object a1) { return null; }
}
