// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialParameterMaker extends MaterialPropertyInput implements com.zentaria.applapi.SettingsMaker {
    public MaterialParameterMaker() {}
    /** The material property (a quantity or a variable) with the material models that can give it, declared as a MaterialPropertyInput. */
    public MaterialParameterMaker(Object property, Object a1) { super(property, null); }
}
