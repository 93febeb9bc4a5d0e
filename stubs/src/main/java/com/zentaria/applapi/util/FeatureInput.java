// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class FeatureInput implements com.zentaria.applapi.SettingsProvider {
    public FeatureInput() {}
    public FeatureInput(Object a0, Object a1) {}
    public com.zentaria.applapi.Result match(Object a0) { return null; }
}
