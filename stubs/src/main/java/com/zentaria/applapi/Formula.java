// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class Formula {
    public Formula() {}
    public Formula(Object a0) {}
    public com.zentaria.applapi.Formula append(Object a0) { return null; }
    public com.zentaria.applapi.Formula appendFormula(Object a0) { return null; }
    public void appendGroup(Object a0) { }
    public com.zentaria.applapi.Formula appendProduct(Object a0, Object a1) { return null; }
    public void appendSymbol(Object a0) { }
    public com.zentaria.applapi.Formula appendText(Object a0) { return null; }
    public void appendVectorSymbol(Object a0) { }
    public void build() { }
    public com.zentaria.applapi.Formula divergence(Object a0) { return null; }
    public void dotGroup(Object a0) { }
    public void dotProduct(Object a0, Object a1) { }
    public com.zentaria.applapi.Formula fraction(Object a0, Object a1) { return null; }
    public void gradient(Object a0) { }
    public com.zentaria.applapi.Formula highlight() { return null; }
    public void innerProduct(Object a0, Object a1) { }
    public void multiplyBy(Object a0) { }
    public com.zentaria.applapi.Formula partialDerivative(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.Formula subscriptedDivergence(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.Formula subscriptedDivergenceOf(Object a0, Object a1) { return null; }
    public void subscriptedGradient(Object a0, Object a1) { }
    public com.zentaria.util.classes.DoubleMatrix subtract(Object a0) { return null; }
    public com.zentaria.applapi.Formula vector(Object a0) { return null; }
}
