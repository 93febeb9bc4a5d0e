// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class d<T> {
    public d() {}
    public static com.zentaria.applapi.util.ap a(Object a0, Object a1) { return null; }
    public static String a(Object a0, Object a1, Object a2) { return null; }
    public static void a(Object a0, Object a1, Object a2, Object a3) { }
}
