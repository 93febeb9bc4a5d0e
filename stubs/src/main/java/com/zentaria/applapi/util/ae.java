// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ae {
    public ae() {}
    public static void a(Object a0, Object a1) { }
    public static void a(Object a0, Object a1, Object a2) { }
    public static void b(Object a0) { }
    public static void c(Object a0) { }
}
