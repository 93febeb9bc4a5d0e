// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class VariableExpression {
    public VariableExpression() {}
    public VariableExpression(Object a0) {}
    public VariableExpression(Object a0, Object a1, Object a2) {}
    public com.zentaria.applapi.variables.VariableExpression apply(Object a0) { return null; }
    public com.zentaria.applapi.variables.VariableExpression applyOperator(Object a0) { return null; }
    public com.zentaria.applapi.Result divide(Object a0) { return null; }
    public com.zentaria.applapi.variables.VariableExpression dot(Object a0) { return null; }
    public com.zentaria.applapi.variables.VariableExpression inFrame(Object a0) { return null; }
    public void minus(Object a0) { }
    public com.zentaria.applapi.variables.VariableExpression negate() { return null; }
    public void norm() { }
    public void scale(Object a0) { }
    public com.zentaria.applapi.variables.Expression simplify() { return null; }
    public com.zentaria.applapi.variables.VariableExpression times(Object a0) { return null; }
    public com.zentaria.applapi.variables.VariableExpression toWeak(Object a0, Object a1) { return null; }
    public void weak(Object a0, Object a1) { }
    public void weakForm(Object a0, Object a1) { }
    public com.zentaria.applapi.variables.VariableExpression withOperator(Object a0) { return null; }
}
