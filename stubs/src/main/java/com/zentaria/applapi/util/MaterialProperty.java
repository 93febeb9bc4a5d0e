// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialProperty extends MaterialPropertyInput implements com.zentaria.applapi.PropertyDefinition {
    public MaterialProperty() {}
    /** The material property of a variable, declared as a MaterialPropertyInput. */
    public MaterialProperty(Object property) { super(property, null); }
}
