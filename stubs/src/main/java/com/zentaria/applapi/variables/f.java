// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A port-mode field: the variable times its out-of-plane propagation factor exp(-alpha*z). */
public class f extends k {
    public f() {}
    public f(Object variable, Object alpha, Object a2, Object a3) { super(PhaseFactor.text(variable, alpha)); }
}
