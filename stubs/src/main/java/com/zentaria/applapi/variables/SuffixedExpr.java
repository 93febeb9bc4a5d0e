// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A value together with the suffix of the variable it defines: define(E0, it) defines E0_1 = value. */
public class SuffixedExpr extends Expr {
    private final String suffix;

    public SuffixedExpr() { this.suffix = ""; }
    public SuffixedExpr(Object value, Object suffix) {
        super(value instanceof Expression ? ((Expression) value).getName() : ExprText.of(value));
        this.suffix = ExprText.of(suffix);
    }

    public String getSuffix() { return suffix; }
}
