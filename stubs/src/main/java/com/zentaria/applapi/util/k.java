// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class k extends MaterialPropertyInput implements com.zentaria.applapi.bf {
    public k() {}
    /** The material property (a quantity or a variable) with the material models that can give it, declared as a MaterialPropertyInput. */
    public k(Object property, Object a1) { super(property, null); }
}
