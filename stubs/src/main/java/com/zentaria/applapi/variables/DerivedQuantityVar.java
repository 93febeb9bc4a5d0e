// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A quantity variable renamed by a name scheme (a derived path of the same quantity). */
public class DerivedQuantityVar extends Expr {
    public DerivedQuantityVar() {}
    public DerivedQuantityVar(Object quantity, Object scheme) {
        super(ExprText.label(scheme) + ExprText.of(quantity));
    }
}
