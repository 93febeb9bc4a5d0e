// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialInputs {
    public MaterialInputs() {}
    /** The name under which a feature holds the material input of a variable. */
    public static String input(Object feature, com.zentaria.model.applapi.VariableDataBase var) { return var.name(); }
}
