// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** One entry of an expression array (see Expression.getEntry). */
public interface ExpressionEntry {
    void set(Object value);

    void setExpression(Object value);
}
