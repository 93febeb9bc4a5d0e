// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A degree-of-freedom variable (FieldVariable is one). */
public interface DofVariable {
    String getName();
}
