// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** The variable of a physical quantity (FieldVariable is one). */
public interface QuantityVariable {
    String shapeName();

    Expression test();

    Expression testFunction();
}
