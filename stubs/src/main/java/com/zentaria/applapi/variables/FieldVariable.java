// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A field (dependent) variable: a name in a frame, with its test function and derivatives. */
public class FieldVariable extends Expression implements QuantityVariable, DofVariable {
    public FieldVariable() {}
    public FieldVariable(Object value) { super(value); }
    public FieldVariable(Object frame, Object name) { super(frame, name); }
    public FieldVariable(Object frame, Object scope, Object name, Object size) { super(frame, scope, name, size); }

    protected Expression derive(String s) { return new Expression(s); }

    /** A field variable with the given text in this variable's frame. */
    protected FieldVariable asField(Object value) {
        FieldVariable f = new FieldVariable(frame, value);
        f.shape = shape;
        f.length = length;
        return f;
    }

    public String getFieldName() { return getName(); }
    public String shapeKey() { return getName(); }
    public String shapeName() { return getName(); }
    public String getString() { return toString(); }
    public FieldVariable getValue() { return asField(this); }
    public boolean isScalar() { return length <= 1; }
    public boolean isVector() { return length > 1; }

    public FieldVariable apply(Object function) { return asField(super.apply(function)); }
    public FieldVariable onSide(Object side) { return apply(side); }
    public FieldVariable dot(Object y) { return asField(super.dot(y)); }
    public FieldVariable test() { return asField(super.test()); }
    public Expression testFunction() { return test(); }
    public FieldVariable gradient(Object frame) { return asField(super.gradient(frame)); }
    public FieldVariable grad(Object frame) { return gradient(frame); }
    public FieldVariable tangentialGradient(Object frame) { return asField(super.tangentialGradient(frame)); }

    public void setScope(Object scope) {
        String s = ExprText.label(scope);
        if (s.length() > 0) {
            text = s + "." + getName();
            name = text;
        }
    }

    public FieldVariable withPrefix(Object prefix) { return asField(ExprText.label(prefix) + getName()); }
    public FieldVariable withSuffix(Object suffix) { return asField(getName() + ExprText.label(suffix)); }
}
