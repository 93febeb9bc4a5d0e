// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A dependent variable taken on the boundary under a name descriptor. */
public class BoundaryVariable extends Expression {
    public BoundaryVariable() {}
    public BoundaryVariable(Object variable, Object descriptor) { super(variable); }

    public Expression timeDerivative(Object frame) { return timeDerivative(); }
}
