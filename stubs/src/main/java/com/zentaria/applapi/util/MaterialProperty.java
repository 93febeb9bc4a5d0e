// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialProperty implements com.zentaria.applapi.PropertyDefinition {
    public MaterialProperty() {}
    public MaterialProperty(Object a0) {}
}
