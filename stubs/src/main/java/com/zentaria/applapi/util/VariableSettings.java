// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

/** A feature input given by a database variable with its default, matched to a field (declared as a VariableInput). */
public class VariableSettings extends VariableInput implements com.zentaria.applapi.FeatureSettings {
    public VariableSettings(com.zentaria.model.applapi.VariableDataBase var, String[][] defaultValue) {
        super(var, defaultValue);
    }

    public VariableSettings setMatch(Object match) {
        super.setMatch(match);
        return this;
    }

    public VariableSettings setField(Object field) {
        setQuantity(field);
        return this;
    }
}
