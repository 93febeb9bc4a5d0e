// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class CurvePropertyDef implements com.zentaria.applapi.PropertyDef {
    public CurvePropertyDef() {}
    public CurvePropertyDef(Object a0, Object a1, Object a2) {}
}
