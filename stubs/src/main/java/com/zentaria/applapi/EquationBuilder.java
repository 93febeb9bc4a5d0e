// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class EquationBuilder {
    public EquationBuilder() {}
    public EquationBuilder(Object a0) {}
    public com.zentaria.applapi.EquationBuilder append(Object a0) { return null; }
    public com.zentaria.applapi.EquationBuilder appendBuilder(Object a0) { return null; }
    public void appendDot(Object a0, Object a1) { }
    public void appendVector(Object a0) { }
    public void build() { }
    public void complete() { }
    public com.zentaria.applapi.EquationBuilder divergence(Object a0) { return null; }
    public com.zentaria.applapi.EquationBuilder dot(Object a0, Object a1) { return null; }
    public void finish() { }
    public com.zentaria.applapi.EquationBuilder fraction(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.Result text(Object a0) { return null; }
    public com.zentaria.applapi.EquationBuilder vector(Object a0) { return null; }
    public com.zentaria.applapi.EquationBuilder withFactor(Object a0) { return null; }
}
