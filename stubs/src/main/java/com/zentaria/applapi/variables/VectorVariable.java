// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class VectorVariable extends com.zentaria.applapi.variables.FieldVariable {
    public VectorVariable() {}
    public VectorVariable(Object a0, Object a1, Object a2, Object a3) {}
    public void setComponents(Object a0, Object a1) { }
}
