// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityPropertyDef implements com.zentaria.applapi.PropertyDef {
    public QuantityPropertyDef() {}
    public QuantityPropertyDef(Object a0, Object a1) {}
}
