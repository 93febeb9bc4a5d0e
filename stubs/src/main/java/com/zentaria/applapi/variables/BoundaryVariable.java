// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class BoundaryVariable {
    public BoundaryVariable() {}
    public BoundaryVariable(Object a0, Object a1) {}
    public com.zentaria.applapi.Result timeDerivative(Object a0) { return null; }
}
