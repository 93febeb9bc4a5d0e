// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A port-mode field: the field times its out-of-plane propagation factor exp(-alpha*z). */
public class PhaseFactorExpression extends Expression {
    public PhaseFactorExpression() {}
    public PhaseFactorExpression(Object field, Object alpha, Object a2, Object a3) {
        super(PhaseFactor.text(field, alpha));
    }
}
