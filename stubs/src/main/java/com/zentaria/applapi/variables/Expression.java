// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/**
 * An expression of the host's expression language, kept as readable text. Built from a text, a
 * variable name with a size, or an array of component texts; every operation returns a new
 * expression whose text is built from the operands.
 */
public class Expression extends k implements QuantityVar {
    public static final int[] VECTOR = {3};

    public Expression() {}
    public Expression(Object value) { super(value); }
    public Expression(Object frame, Object value) { super(frame, value); }
    public Expression(Object frame, Object scope, Object value) { super(frame, scope, value); }
    public Expression(Object frame, Object scope, Object name, Object size) { super(frame, scope, name, size); }

    protected Expression derive(String s) {
        return new Expression(s);
    }

    protected Expression copy() {
        return (Expression) super.copy();
    }

    public String text() { return toString(); }

    public boolean isZero() { return toString().equals("0") || toString().matches("\\{(0,)*0\\}"); }

    public int[] getShape() { return shape != null ? shape : comps != null ? new int[] {comps.length} : new int[] {1}; }

    public Object getSDim(Object index) { return frame; }

    /** A component as an entry: reading gives its text, set/setExpression changes it in this expression. */
    public Entry getEntry(Object index) {
        int[] idx = ExprText.ints(index);
        if (comps == null && length <= 1 && flatIndex(idx) == 0) {
            return new Entry(this, -1);
        }
        if (comps == null) {
            comps = getExpressions(null);
        }
        return new Entry(this, flatIndex(idx));
    }


    public Expression component(Object index) { return getEntry(index); }

    public Expression component() { return copy(); }

    public Expression at(Object index) { return getEntry(index); }

    public Expression element(Object index) { return getEntry(index); }

    public void set(Object value) { setExpression(value); }

    public void setExpression(Object value) {
        text = ExprText.of(value);
        comps = null;
    }

    public Expression addDims(Object frames) { return this; }

    public Expression apply(Object function) { return derive(ExprText.call(ExprText.of(function), this)); }
    public Expression applyFunction(Object function) { return apply(function); }
    public Expression applyOperator(Object operator) { return apply(operator); }
    public Expression side(Object side) { return apply(side); }

    public Expression binary(Object op, Object y) { return derive(ExprText.binary(this, ExprText.of(op), y)); }
    public Expression binaryOp(Object op, Object y) { return binary(op, y); }
    public Expression compare(Object op, Object y) { return binary(op, y); }

    public Expression plus(Object y) { return derive(ExprText.binary(this, "+", y)); }
    public Expression plusTerm(Object y) { return plus(y); }
    public Expression minus(Object y) { return derive(ExprText.binary(this, "-", y)); }
    public Expression minusVariable(Object name) { return minus(name); }
    public Expression minusDof(Object dof) { return minus(dof instanceof DofVariable ? ((DofVariable) dof).getName() : dof); }
    public Expression times(Object y) { return derive(ExprText.binary(this, "*", y)); }
    public Expression multiply(Object y) { return times(y); }
    public Expression mulConst(Object y) { return times(y); }
    public Expression scale(Object y) { return times(y); }
    public Expression timesLiteral(Object y) { return times(y); }
    public Expression timesTerm(Object y) { return times(y); }
    public Expression timesValue(Object y) { return times(y); }
    public Expr mul(Object y) { return new Expr(ExprText.binary(this, "*", y)); }
    public Expr mulBy(Object y) { return mul(y); }
    public Expression timesConj(Object y) { return derive(ExprText.binary(this, "*", ExprText.call("conj", y))); }
    public Expression timesConjugate(Object y) { return timesConj(y); }
    public Expression multiplyConjugate(Object y) { return timesConj(y); }
    public Expression divide(Object y) { return derive(ExprText.binary(this, "/", y)); }
    public Expression divideBy(Object y) { return divide(y); }
    public Expr div(Object y) { return new Expr(ExprText.binary(this, "/", y)); }
    public Expression pow(Object y) { return derive(ExprText.binary(this, "^", y)); }
    public Expression power(Object y) { return pow(y); }
    public VariableExpression negate() { return new VariableExpression(ExprText.negate(this)); }
    public VariableExpression qualify(Object factor) { return new VariableExpression(ExprText.binary(factor, "*", this)); }

    public Expression dot(Object y) { return derive(ExprText.call("dot", this, y)); }
    public Expression dotConj(Object y) { return derive(ExprText.call("dot", this, ExprText.call("conj", y))); }
    public Expression realDot(Object y) { return derive(ExprText.call("realdot", this, y)); }
    public Expression realProduct(Object y) { return realDot(y); }
    public VariableExpression contract(Object y) { return new VariableExpression(ExprText.call("dot", this, y)); }
    public Expression cross(Object y) { return derive(ExprText.call("cross", this, y)); }
    public Expression norm() { return derive(ExprText.call("norm", this)); }
    public Expression magnitude() { return norm(); }
    public Expression length() { return norm(); }
    public Expression normalized() { return derive(ExprText.binary(this, "/", ExprText.call("norm", this))); }
    public Expression inverse() {
        return derive(length > 1 ? ExprText.call("inv", this) : ExprText.binary("1", "/", this));
    }
    public Expression transpose() { return derive(ExprText.call("transpose", this)); }
    /**
     * This expression with y combined in from entry (row, col), as k.a(value, row, col): y joins
     * its structure, not its value, which stays this one's; the caller adds y itself.
     */
    public Expression combine(Object y, Object row, Object col) { return copy(); }

    /** This sum without its terms that are y. */
    public Expression exclude(Object y) {
        String s = toString();
        String t = ExprText.of(y);
        StringBuilder kept = new StringBuilder();
        int terms = 0;
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= s.length(); i++) {
            char c = i < s.length() ? s.charAt(i) : '+';
            depth += c == '(' || c == '{' || c == '[' ? 1 : c == ')' || c == '}' || c == ']' ? -1 : 0;
            if (depth == 0 && c == '+' && i > start) {
                String term = s.substring(start, i);
                if (!term.equals(t) && !term.equals(ExprText.group(t))) {
                    kept.append(terms++ > 0 ? "+" : "").append(term);
                }
                start = i + 1;
            }
        }
        String rest = kept.toString();
        // a single term left in its parentheses stands without them
        boolean grouped = rest.startsWith("(") && rest.endsWith(")") && terms == 1;
        for (int i = 1, open = 1; grouped && i < rest.length() - 1; i++) {
            open += rest.charAt(i) == '(' ? 1 : rest.charAt(i) == ')' ? -1 : 0;
            grouped = open > 0;
        }
        return derive(rest.length() == 0 ? "0" : grouped ? rest.substring(1, rest.length() - 1) : rest);
    }

    public Expression test() { return derive(ExprText.call("test", this)); }
    public Expression timeDerivative() { return derive(ExprText.call("d", this, "t")); }
    public Expression timeDerivative(Object frame) { return timeDerivative(); }
    public Expression differentiate(Object by) {
        if (by instanceof com.zentaria.applapi.util.TimeDerivative) {
            return timeDerivative();
        }
        return derive(ExprText.call("d", this, by));
    }
    public Expression gradient(Object frame) { return derive(ExprText.call("grad", this)); }
    public Expression grad(Object frame) { return gradient(frame); }
    public Expression tangentialGradient(Object frame) { return derive(ExprText.call("tgrad", this)); }
    public Expression tangentGrad(Object frame) { return tangentialGradient(frame); }
    public Expression curl(Object frame) { return derive(ExprText.call("curl", this)); }

    /** The in-plane (first two) components of a vector. */
    public Expression inPlane(Object index) {
        Expression x = copy();
        if (x.comps == null) {
            return derive(ExprText.call("inplane", this));
        }
        for (int i = 2; i < x.comps.length; i++) {
            x.comps[i] = "0";
        }
        return x;
    }

    /** The out-of-plane component of this vector, or the out-of-plane vector with the given component. */
    public Expression outOfPlane(Object arg) {
        if (!(arg instanceof int[])) {
            Expression x = derive("");
            x.comps = new String[] {"0", "0", ExprText.of(arg)};
            x.shape = new int[] {3};
            x.length = 3;
            x.frame = frame;
            return x;
        }
        Expression x = copy();
        if (x.comps == null) {
            return derive(ExprText.call("outofplane", this));
        }
        for (int i = 0; i < x.comps.length - 1; i++) {
            x.comps[i] = "0";
        }
        return x;
    }

    /* The host restricts these to a frame or entity dimension; the text stays the same. */
    public Expression inFrame(Object frame, Object dim) { return copy(); }
    public Expression forDim(Object dim) { return copy(); }
    public Expression forDimension(Object sdim, Object edim) { return copy(); }
    public Expression forEntityDim(Object coords, Object edim) { return copy(); }
    public Expression onDimension(Object sdim, Object edim) { return copy(); }
    public Expression restrict(Object sdim, Object edim) { return copy(); }
    public Expression toDimension(Object sdim, Object edim) { return copy(); }
    public Expression dimensionWeight(Object sdim, Object edim) { return copy(); }
    public Expression toWeak(Object frame, Object edim) { return copy(); }
    public Expression toWeakInSDim(Object sdim, Object edim) { return copy(); }
    public Expression withCoordinates(Object coords, Object sdim) { return copy(); }
    public Expression evaluateAt(Object coords, Object edim) { return copy(); }

    public Expression withSuffix(Object suffix, Object edim) {
        return derive(getName() + ExprText.label(suffix));
    }

    /** One component of an expression; changing it changes the expression it belongs to. */
    public static class Entry extends Expression implements ExpressionEntry {
        private final Expression owner;
        private final int index;

        Entry(Expression owner, int index) {
            super(index < 0 ? owner.toString() : owner.componentText(index));
            this.owner = owner;
            this.index = index;
            if (index < 0) {
                this.name = owner.name;
            }
        }

        public String toString() { return index < 0 ? owner.toString() : owner.comps[index]; }

        public void setExpression(Object value) {
            if (index < 0) {
                owner.setExpression(value);
            } else {
                owner.comps[index] = ExprText.of(value);
            }
        }
    }
}
