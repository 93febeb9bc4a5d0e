// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class DerivedQuantityVar extends com.zentaria.applapi.variables.Expr {
    public DerivedQuantityVar() {}
    public DerivedQuantityVar(Object a0, Object a1) {}
}
