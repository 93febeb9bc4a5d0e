// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ParameterUtil {
    public ParameterUtil() {}
    /** The container's parameter of a data-base variable: the variable named after it, e.g. VCoilCircuit. */
    public static com.zentaria.applapi.variables.DependentVariable lookup(Object container, Object var) {
        return new com.zentaria.applapi.variables.DependentVariable(((com.zentaria.model.applapi.VariableDataBase) var).name());
    }
}
