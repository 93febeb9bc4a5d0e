// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ConstitutiveMaker implements com.zentaria.applapi.SettingsProvider {
    public ConstitutiveMaker() {}
    public void setupDefaults(Object a0, Object a1) { }
    public void setupGroups(Object a0, Object a1) { }
    public void setupOptions(Object a0, Object a1) { }
    public void setupParameters(Object a0, Object a1) { }
    public void setupVisibility(Object a0, Object a1) { }
    protected com.zentaria.applapi.PropertyDef[] createCurveTables() { return new com.zentaria.applapi.PropertyDef[0]; }
    public void setupDefaults(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplModeInfo a1) { }
    public void setupGroups(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplModeInfo a1) { }
    public void setupOptions(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplModeInfo a1) { }
    public void setupParameters(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplModeInfo a1) { }
    public void setupVisibility(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplModeInfo a1) { }
}
