// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class Equation {
    public Equation() {}
    public Equation(Object a0) {}
    public com.zentaria.applapi.Equation a(Object a0) { return null; }
    public com.zentaria.applapi.Equation append(Object a0) { return null; }
    public com.zentaria.applapi.Equation appendGroup(Object a0) { return null; }
    public void close() { }
    public com.zentaria.applapi.Equation cross(Object a0) { return null; }
    public com.zentaria.applapi.Equation curl(Object a0) { return null; }
    public com.zentaria.applapi.Equation derivative(Object a0, Object a1) { return null; }
    public void divergence(Object a0) { }
    public void divergenceOf(Object a0) { }
    public void dot(Object a0) { }
    public com.zentaria.applapi.Equation dot(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.Equation frac(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.Equation fraction(Object a0, Object a1) { return null; }
    public void gradient(Object a0) { }
    public void highlight() { }
    public com.zentaria.applapi.Equation minus(Object a0) { return null; }
    public com.zentaria.applapi.Equation normalCross(Object a0) { return null; }
    public com.zentaria.applapi.Equation normalCrossOf(Object a0) { return null; }
    public com.zentaria.applapi.Equation partialDerivative(Object a0, Object a1) { return null; }
    public void plus(Object a0) { }
    public com.zentaria.applapi.Equation power(Object a0) { return null; }
    public com.zentaria.applapi.Equation prepend(Object a0) { return null; }
    public com.zentaria.applapi.Equation sqrt(Object a0) { return null; }
    public com.zentaria.applapi.Equation times(Object a0) { return null; }
}
