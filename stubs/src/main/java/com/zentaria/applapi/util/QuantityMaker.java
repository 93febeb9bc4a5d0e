// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityMaker implements com.zentaria.applapi.SettingsMaker {
    public QuantityMaker() {}
    public QuantityMaker(Object a0, Object a1) {}
}
