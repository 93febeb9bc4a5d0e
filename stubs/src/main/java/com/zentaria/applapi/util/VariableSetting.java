// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class VariableSetting implements com.zentaria.applapi.SettingsProvider {
    public VariableSetting() {}
    public VariableSetting(Object a0, Object a1) {}
}
