// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

/** A table of variable data: the values recorded under a variable name. */
public interface VariableDataTable {
    java.util.List lookup(Object name);
}
