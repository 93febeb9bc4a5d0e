// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class VarExpression {
    public VarExpression() {}
    public VarExpression(Object a0) {}
    public VarExpression(Object a0, Object a1) {}
    public void applyFunction(Object a0) { }
    public com.zentaria.applapi.variables.VarExpression combine(Object a0) { return null; }
    public void diff(Object a0) { }
    public void divide(Object a0) { }
    public void integrate(Object a0, Object a1) { }
    public void inverse() { }
    public com.zentaria.applapi.variables.VarExpression negate() { return null; }
    public void select(Object a0) { }
    public com.zentaria.applapi.variables.VarExpression times(Object a0) { return null; }
    public com.zentaria.applapi.variables.VarExpression withOperator(Object a0) { return null; }
}
