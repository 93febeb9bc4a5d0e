// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class FeatureVariables {
    public FeatureVariables() {}
    /** The name under which the feature's input of a variable is read, e.g. "epsilonrbnd". */
    public static String scopedName(Object feature, Object variable) {
        return variable instanceof com.zentaria.model.applapi.VariableDataBase ? ((com.zentaria.model.applapi.VariableDataBase) variable).name() : String.valueOf(variable);
    }
}
