// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A field as an expression, with its degrees of freedom and test function. */
public class FieldExpression extends FieldVariable {
    public FieldExpression() {}
    public FieldExpression(Object value) { super(value); }
    public FieldExpression(Object frame, Object name) { super(frame, name); }

    /** The degrees of freedom: the field name. */
    public String dofs() { return getName(); }
    public FieldExpression test() { return new FieldExpression(frame, ExprText.call("test", this)); }
}
