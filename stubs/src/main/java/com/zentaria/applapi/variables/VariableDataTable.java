// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public interface VariableDataTable {
    default java.util.List lookup(Object a0) { return null; }
}
