// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class FeatureTypeSelection {
    public FeatureTypeSelection() {}
    public FeatureTypeSelection(Object a0, Object a1, Object a2, Object a3) {}
}
