// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;

public class InputUtil {
    public InputUtil() {}

    /** The name of the feature's input for a database variable. */
    public static String inputName(Object feature, Object var) {
        return var instanceof VariableDataBase ? ((VariableDataBase) var).name() : String.valueOf(var);
    }
}
