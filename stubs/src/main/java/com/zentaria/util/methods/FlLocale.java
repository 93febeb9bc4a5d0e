// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class FlLocale {
    public FlLocale() {}
    public static void getString(Object a0) { }
}
