// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class DefaultValueSetting implements com.zentaria.applapi.FeatureSetting {
    public DefaultValueSetting() {}
    public DefaultValueSetting(Object a0, Object a1) {}
}
