// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class InitialValueSetting implements com.zentaria.applapi.SettingsProvider {
    public InitialValueSetting() {}
    public InitialValueSetting(Object a0, Object a1) {}
}
