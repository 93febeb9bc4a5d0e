// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public interface FieldExpression {
    default void dofs() { }
    default com.zentaria.applapi.variables.Expression minus(Object a0) { return null; }
    default com.zentaria.applapi.variables.FieldExpression test() { return null; }
}
