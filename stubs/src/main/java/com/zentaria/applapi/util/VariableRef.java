// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;

/** A reference to variable var in a scope, e.g. "cir.V1" and i give cir.V1.i. */
public class VariableRef {
    private final String scope;
    private final VariableDataBase var;

    public VariableRef(String scope, VariableDataBase var) {
        this.scope = scope;
        this.var = var;
    }

    public String toString() { return scope + "." + var.name(); }
}
