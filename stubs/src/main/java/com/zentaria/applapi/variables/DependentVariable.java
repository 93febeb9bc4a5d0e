// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A dependent variable solved for: its value, test function and derivatives. */
public class DependentVariable extends FieldVariable {
    public DependentVariable() {}
    public DependentVariable(Object value) { super(value); }
    public DependentVariable(Object frame, Object name) { super(frame, name); }

    /** The field value in the given coordinates: the variable itself. */
    public Expression field(Object coordinates) { return new Expression(this); }
    public DependentVariable inFrame(Object frame) { return new DependentVariable(frame, this); }
    public Expression rate(Object frame) { return timeDerivative(); }
    public String shapeFunction() { return getName(); }
    public Expression tangentialGrad(Object frame) { return tangentialGradient(frame); }
}
