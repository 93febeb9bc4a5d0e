// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialPropertyUtil {
    public MaterialPropertyUtil() {}
    /** The name under which a feature's material property is referenced: the property's own name. */
    public static String propertyReference(Object feature, Object property) {
        return property instanceof com.zentaria.model.applapi.VariableDataBase ? ((com.zentaria.model.applapi.VariableDataBase) property).name() : String.valueOf(property);
    }
}
