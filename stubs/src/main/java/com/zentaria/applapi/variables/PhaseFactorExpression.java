// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class PhaseFactorExpression extends com.zentaria.applapi.variables.Expression {
    public PhaseFactorExpression() {}
    public PhaseFactorExpression(Object a0, Object a1, Object a2, Object a3) {}
}
