// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class FieldVariable extends com.zentaria.applapi.variables.Expression {
    public FieldVariable() {}
    public FieldVariable(Object a0, Object a1) {}
    public void getFieldName() { }
    public String getString() { return null; }
    public com.zentaria.applapi.variables.Expression getValue() { return null; }
    public com.zentaria.applapi.variables.FieldVariable grad(Object a0) { return null; }
    public void isScalar() { }
    public void isVector() { }
    public com.zentaria.applapi.variables.FieldVariable onSide(Object a0) { return null; }
    public void setScope(Object a0) { }
    public void shapeKey() { }
    public com.zentaria.applapi.variables.Expression tangentGrad(Object a0) { return null; }
    public com.zentaria.applapi.variables.FieldVariable tangentialGradient(Object a0) { return null; }
    public void withPrefix(Object a0) { }
    public com.zentaria.applapi.variables.FieldVariable withSuffix(Object a0) { return null; }
}
