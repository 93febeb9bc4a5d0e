// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class ChoiceProperty implements com.zentaria.nativeutil.properties.Property {
    public ChoiceProperty() {}
    public ChoiceProperty(Object a0, Object a1, Object a2, Object a3) {}
}
