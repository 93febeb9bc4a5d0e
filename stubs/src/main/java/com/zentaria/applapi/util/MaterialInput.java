// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialInput extends MaterialPropertyInput implements com.zentaria.applapi.VariableProvider {
    public MaterialInput() {}
    /** The material property (a quantity or a variable) with the material models that can give it, declared as a MaterialPropertyInput. */
    public MaterialInput(Object property, Object a1) { super(property, null); }
    public void setMaterialGroup(Object a0) { }
}
