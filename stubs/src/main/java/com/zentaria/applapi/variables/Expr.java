// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** The expression kind that the model makers build; its operations keep this kind. */
public class Expr extends VariableExpression {
    public static final int[] VECTOR = Expression.VECTOR;

    public Expr() {}
    public Expr(Object value) { super(value); }
    public Expr(Object scope, Object value) { super(value); }
    public Expr(Object frame, Object scope, Object value) { super(frame, scope, value); }
    public Expr(Object frame, Object scope, Object name, Object size) { super(frame, scope, name, size); }

    protected Expression derive(String s) { return new Expr(s); }

    public Expr apply(Object function) { return (Expr) super.apply(function); }
    public Expr applyFunc(Object function) { return apply(function); }
    public Expr applyOperator(Object operator) { return apply(operator); }
    public Expr binaryOp(Object op, Object y) { return (Expr) super.binaryOp(op, y); }
    public Expr component(Object index) { return new Expr(getEntry(index)); }
    public Expr select(Object index) { return component(index); }
    public Expr wrap(Object index) { return (Expr) copy(); }
    public Expr plus(Object y) { return (Expr) super.plus(y); }
    public Expr minus(Object y) { return (Expr) super.minus(y); }
    public Expr times(Object y) { return (Expr) super.times(y); }
    public Expr mul(Object y) { return times(y); }
    public Expr mulBy(Object y) { return times(y); }
    public Expr multiply(Object y) { return times(y); }
    public Expr scale(Object y) { return times(y); }
    public Expr timesConj(Object y) { return (Expr) super.timesConj(y); }
    public Expr divide(Object y) { return (Expr) super.divide(y); }
    public Expr div(Object y) { return divide(y); }
    public Expr divBy(Object y) { return divide(y); }
    public Expr pow(Object y) { return (Expr) super.pow(y); }
    public Expr negate() { return new Expr(ExprText.negate(this)); }
    public Expr neg() { return negate(); }
    public Expr dot(Object y) { return (Expr) super.dot(y); }
    public Expr conjDot(Object y) { return new Expr(ExprText.call("dot", ExprText.call("conj", this), y)); }
    public Expr realDot(Object y) { return (Expr) super.realDot(y); }
    public Expr cross(Object y) { return (Expr) super.cross(y); }
    public Expr norm() { return (Expr) super.norm(); }
    public Expr length() { return norm(); }
    public Expr inverse() { return (Expr) super.inverse(); }
    /** The inverse of a matrix from its adjugate and the given determinant. */
    public Expr inv(Object determinant) { return new Expr(ExprText.binary(ExprText.call("adj", this), "/", determinant)); }
    public Expr det() { return new Expr(ExprText.call("det", this)); }
    public Expr trace() { return new Expr(ExprText.call("trace", this)); }
    public int rank() { return shape == null ? 0 : shape.length == 2 && shape[0] > 1 && shape[1] > 1 ? 2 : length > 1 ? 1 : 0; }
    public Expr test() { return (Expr) super.test(); }
    public Expr dt(Object frame) { return (Expr) super.timeDerivative(); }
    public Expr derivative(Object index) { return (Expr) super.timeDerivative(); }
    public Expr grad(Object frame) { return (Expr) super.gradient(frame); }
    public Expr curl(Object frame) { return (Expr) super.curl(frame); }
    public Expr toWeak(Object frame, Object edim) { return (Expr) super.toWeak(frame, edim); }
    public Expr dimScale(Object geomDim, Object edim) { return (Expr) copy(); }
}
