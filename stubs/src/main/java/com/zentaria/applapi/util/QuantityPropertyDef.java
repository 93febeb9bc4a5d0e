// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityPropertyDef extends MaterialPropertyInput implements com.zentaria.applapi.PropertyDef {
    public QuantityPropertyDef() {}
    /** The material property (a quantity or a variable) with the material models that can give it, declared as a MaterialPropertyInput. */
    public QuantityPropertyDef(Object property, Object a1) { super(property, null); }
}
