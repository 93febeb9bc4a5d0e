// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialInputs {
    public MaterialInputs() {}
    public static void input(Object a0, Object a1) { }
}
