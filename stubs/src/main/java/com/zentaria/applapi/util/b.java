// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class b extends MaterialPropertyInput implements com.zentaria.applapi.bf {
    public b() {}
    /** The material model parameter with its default, declared as a MaterialPropertyInput. */
    public b(Object property, Object a1, Object defaultValue) { super(property, (String[][]) defaultValue); }
}
