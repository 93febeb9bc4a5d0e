// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityInput implements com.zentaria.applapi.FeatureInput, com.zentaria.applapi.FeatureInputDef {
    public QuantityInput() {}
    public QuantityInput(Object a0, Object a1) {}
    public String getDescrName() { return null; }
    public String getName() { return null; }
    public com.zentaria.applapi.Result setMatch(Object a0) { return null; }
}
