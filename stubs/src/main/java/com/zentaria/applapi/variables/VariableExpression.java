// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** An expression over model variables; its operations keep this kind. */
public class VariableExpression extends Expression {
    public VariableExpression() {}
    public VariableExpression(Object value) { super(value); }
    public VariableExpression(Object frame, Object value) { super(frame, value); }
    public VariableExpression(Object frame, Object scope, Object value) { super(frame, scope, value); }
    public VariableExpression(Object frame, Object scope, Object name, Object size) { super(frame, scope, name, size); }

    protected Expression derive(String s) { return new VariableExpression(s); }

    public VariableExpression apply(Object function) { return (VariableExpression) super.apply(function); }
    public VariableExpression applyOperator(Object operator) { return (VariableExpression) super.applyOperator(operator); }
    public VariableExpression withOperator(Object operator) { return apply(operator); }
    public VariableExpression plus(Object y) { return (VariableExpression) super.plus(y); }
    public VariableExpression minus(Object y) { return (VariableExpression) super.minus(y); }
    public VariableExpression times(Object y) { return (VariableExpression) super.times(y); }
    public VariableExpression timesSymbol(Object y) { return times(y); }
    public VariableExpression scale(Object y) { return (VariableExpression) super.scale(y); }
    public VariableExpression divide(Object y) { return (VariableExpression) super.divide(y); }
    public VariableExpression dot(Object y) { return (VariableExpression) super.dot(y); }
    public VariableExpression norm() { return (VariableExpression) super.norm(); }
    public VariableExpression inFrame(Object frame) { return (VariableExpression) copy(); }
    public VariableExpression toWeak(Object frame, Object edim) { return (VariableExpression) super.toWeak(frame, edim); }
    public VariableExpression weak(Object frame, Object edim) { return toWeak(frame, edim); }
    public VariableExpression weakForm(Object sdim, Object edim) { return toWeak(sdim, edim); }

    /** The same expression as a plain one. */
    public Expression simplify() { return new Expression(this); }
}
