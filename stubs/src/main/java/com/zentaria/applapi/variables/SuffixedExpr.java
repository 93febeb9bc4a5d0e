// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** An expression whose variable name carries a suffix. */
public class SuffixedExpr extends Expr {
    public SuffixedExpr() {}
    public SuffixedExpr(Object value, Object suffix) {
        super(value instanceof Expression ? ((Expression) value).getName() + ExprText.of(suffix) : ExprText.of(value) + ExprText.of(suffix));
    }
}
