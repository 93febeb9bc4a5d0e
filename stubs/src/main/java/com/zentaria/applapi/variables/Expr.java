// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class Expr {
    public Expr() {}
    public Expr(Object a0) {}
    public Expr(Object a0, Object a1) {}
    public Expr(Object a0, Object a1, Object a2) {}
    public Expr(Object a0, Object a1, Object a2, Object a3) {}
    public static final com.zentaria.applapi.variables.Expr VECTOR = new com.zentaria.applapi.variables.Expr();
    public com.zentaria.applapi.variables.Expr apply(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr applyFunc(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr applyOperator(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr binaryOp(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expr component(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr conjDot(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr cross(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr curl(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr derivative(Object a0) { return null; }
    public void det() { }
    public com.zentaria.applapi.variables.Expr dimScale(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expr div(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr divBy(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr divide(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr dot(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr dt(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr grad(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr inv(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr inverse() { return null; }
    public void length() { }
    public com.zentaria.applapi.variables.Expr minus(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr mul(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr mulBy(Object a0) { return null; }
    public void multiply(Object a0) { }
    public com.zentaria.applapi.variables.Expr neg() { return null; }
    public com.zentaria.applapi.variables.Expr negate() { return null; }
    public com.zentaria.applapi.variables.Expr norm() { return null; }
    public com.zentaria.applapi.variables.Expr plus(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr pow(Object a0) { return null; }
    public void rank() { }
    public com.zentaria.applapi.variables.Expr realDot(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr scale(Object a0) { return null; }
    public void select(Object a0) { }
    public com.zentaria.applapi.variables.Expr test() { return null; }
    public com.zentaria.applapi.variables.Expr times(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr timesConj(Object a0) { return null; }
    public com.zentaria.applapi.variables.Expr toWeak(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.variables.Expr trace() { return null; }
    public com.zentaria.applapi.variables.Expr wrap(Object a0) { return null; }
}
