// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ParamNames {
    public ParamNames() {}
    /** The name under which a feature holds the model input of a field: the field's name. */
    public static String fieldName(Object feature, com.zentaria.model.internal.physics.IPhysicalQuantity quantity, String[] components) { return quantity.fieldName(); }
    /** The name under which a feature holds a parameter: the variable's name. */
    public static String paramName(Object feature, com.zentaria.model.applapi.VariableDataBase var) { return var.name(); }
}
