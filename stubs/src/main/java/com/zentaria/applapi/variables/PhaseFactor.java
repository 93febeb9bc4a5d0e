// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

final class PhaseFactor {
    private PhaseFactor() {}

    /** field*exp(-alpha*z): a mode field propagating out of plane with the constant alpha. */
    static String text(Object field, Object alpha) {
        String f = ExprText.of(field);
        String a = ExprText.negate(alpha);
        if (ExprText.precedence(a) < 2) {
            a = ExprText.group(a);
        }
        return (ExprText.precedence(f) < 2 ? ExprText.group(f) : f) + "*exp(" + a + "*z)";
    }
}
