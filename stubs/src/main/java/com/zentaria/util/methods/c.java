// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class c {
    public c() {}
    public static int a(Object a0, Object a1, Object a2) { return 0; }
}
