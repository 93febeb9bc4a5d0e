// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class PropertyEventHook {
    public PropertyEventHook() {}
    public PropertyEventHook(Object a0, Object a1, Object a2) {}
}
