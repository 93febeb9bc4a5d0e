// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class ComplexFormat {
    public ComplexFormat() {}
    public static void format(Object a0, Object a1, Object a2, Object a3) { }
}
