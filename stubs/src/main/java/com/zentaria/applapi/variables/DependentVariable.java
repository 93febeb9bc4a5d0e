// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class DependentVariable {
    public DependentVariable() {}
    public DependentVariable(Object a0, Object a1) {}
    public com.zentaria.applapi.variables.Expression apply(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expression field(Object a0) { return null; }
    public void getName() { }
    public void grad(Object a0) { }
    public com.zentaria.applapi.variables.DependentVariable inFrame(Object a0) { return null; }
    public com.zentaria.applapi.Result rate(Object a0) { return null; }
    public void shapeFunction() { }
    public void tangentialGrad(Object a0) { }
    public com.zentaria.applapi.variables.Expression test() { return null; }
    public com.zentaria.applapi.Result timeDerivative() { return null; }
    public com.zentaria.applapi.Result timeDerivative(Object a0) { return null; }
}
