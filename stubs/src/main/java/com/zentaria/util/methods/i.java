// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class i {
    public i() {}
    public static void b(Object a0) { }
}
