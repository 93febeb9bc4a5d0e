// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ModelInputSettings implements com.zentaria.applapi.FeatureSettings {
    public ModelInputSettings() {}
    public ModelInputSettings(Object a0, Object a1) {}
    public com.zentaria.applapi.Result setMatch(Object a0) { return new com.zentaria.applapi.Result(); }
}
