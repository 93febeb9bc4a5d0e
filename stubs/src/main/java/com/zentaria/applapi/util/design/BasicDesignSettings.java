// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util.design;

public class BasicDesignSettings implements com.zentaria.applapi.util.design.DesignSettings {
    public BasicDesignSettings() {}
    public void addDefinedVariables(Object a0) { }
    public void addProperty(Object a0, Object a1, Object a2, Object a3) { }
    public void addQuantity(Object a0, Object a1) { }
    public void addUsedVariables(Object a0) { }
}
