// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class CurvePropertyDef extends MaterialPropertyInput implements com.zentaria.applapi.PropertyDef {
    public CurvePropertyDef() {}
    /** The material model parameter with its default, declared as a MaterialPropertyInput. */
    public CurvePropertyDef(Object property, Object a1, Object defaultValue) { super(property, (String[][]) defaultValue); }
}
