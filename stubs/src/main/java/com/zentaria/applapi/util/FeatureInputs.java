// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class FeatureInputs {
    public FeatureInputs() {}
    public static void getInput(Object a0, Object a1) { }
    public static void inputName(Object a0, Object a1) { }
    public static void quantityInputName(Object a0, Object a1) { }
}
