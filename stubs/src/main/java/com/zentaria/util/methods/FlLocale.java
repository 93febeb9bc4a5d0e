// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class FlLocale {
    public static String getString(String key) { return key.replace('_', ' '); }
}
