// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialVars {
    public MaterialVars() {}
    public static void materialProperty(Object a0, Object a1) { }
}
