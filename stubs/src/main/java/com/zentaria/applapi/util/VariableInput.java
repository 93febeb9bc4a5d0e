// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class VariableInput implements com.zentaria.applapi.FeatureInput {
    public VariableInput() {}
    public VariableInput(Object a0) {}
    public VariableInput(Object a0, Object a1) {}
    public com.zentaria.applapi.Result setMatch(Object a0) { return null; }
}
