// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class CombinedVariable extends com.zentaria.applapi.variables.Expression {
    public CombinedVariable() {}
    public CombinedVariable(Object a0, Object a1, Object a2, Object a3) {}
}
