// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class n {
    public n() {}
    public static com.zentaria.applapi.variables.k a(Object a0) { return null; }
    public static void a(Object a0, Object a1) { }
    public static com.zentaria.applapi.variables.k d(Object a0) { return null; }
}
