// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialInput implements com.zentaria.applapi.VariableProvider {
    public MaterialInput() {}
    public MaterialInput(Object a0, Object a1) {}
    public void setMaterialGroup(Object a0) { }
}
