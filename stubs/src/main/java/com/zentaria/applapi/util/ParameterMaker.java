// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ParameterMaker extends MaterialPropertyInput implements com.zentaria.applapi.SettingsMaker {
    public ParameterMaker() {}
    /** The material model parameter with its default, declared as a MaterialPropertyInput. */
    public ParameterMaker(Object property, Object a1, Object defaultValue) { super(property, (String[][]) defaultValue); }
    public void setCategory(Object a0) { }
}
