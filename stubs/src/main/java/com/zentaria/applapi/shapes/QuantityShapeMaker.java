// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.shapes;

public class QuantityShapeMaker implements com.zentaria.applapi.ShapeMaker {
    public QuantityShapeMaker() {}
    public QuantityShapeMaker(Object a0, Object a1) {}
    public com.zentaria.model.applapi.VariableInfo variableInfo(Object a0, Object a1, Object a2) { return null; }
    protected com.zentaria.model.applapi.VariableInfo variableInfo(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnvironment a1, String a2) { return null; }
}
