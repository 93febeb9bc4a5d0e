// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class EquationText {
    public EquationText() {}
    public EquationText(Object a0) {}
    public com.zentaria.applapi.EquationText append(Object a0) { return null; }
    public com.zentaria.applapi.Result appendTerm(Object a0) { return null; }
    public void close() { }
    public com.zentaria.applapi.EquationText dot(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.EquationText enclose() { return null; }
    public com.zentaria.applapi.EquationText fraction(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.Result power(Object a0) { return null; }
    public com.zentaria.applapi.EquationText vector(Object a0) { return null; }
    public void wrap(Object a0) { }
}
