// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantitySettings {
    public QuantitySettings() {}
    public QuantitySettings(Object a0, Object a1) {}
}
