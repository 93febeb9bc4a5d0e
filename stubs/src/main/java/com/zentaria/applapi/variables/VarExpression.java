// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A variable expression of the component (circuit) models; its operations keep this kind. */
public class VarExpression extends VariableExpression {
    public VarExpression() {}
    public VarExpression(Object value) { super(value); }
    public VarExpression(Object scope, Object value) { super(value); }

    protected Expression derive(String s) { return new VarExpression(s); }

    public VarExpression applyFunction(Object function) { return (VarExpression) super.apply(function); }
    public VarExpression withOperator(Object operator) { return (VarExpression) super.apply(operator); }
    public VarExpression times(Object y) { return (VarExpression) super.times(y); }
    public VarExpression divide(Object y) { return (VarExpression) super.divide(y); }
    public VarExpression inverse() { return (VarExpression) super.inverse(); }
    public VarExpression negate() { return new VarExpression(ExprText.negate(this)); }
    public VarExpression combine(Object y) { return new VarExpression(ExprText.call("combine", this, y)); }
    /** The time derivative (the index names the time derivative of the component model). */
    public VarExpression diff(Object index) { return new VarExpression(ExprText.call("d", this, "t")); }
    public VarExpression select(Object index) { return new VarExpression(getEntry(index)); }
    public VarExpression integrate(Object volumeFactor, Object edim) {
        String factor = ExprText.of(volumeFactor);
        return factor.length() == 0 || factor.equals("1") ? (VarExpression) copy() : times(volumeFactor);
    }
}
