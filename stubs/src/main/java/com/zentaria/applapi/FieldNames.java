// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class FieldNames {
    public FieldNames() {}
    public static String suffix(Object a0, Object a1) { return null; }
}
