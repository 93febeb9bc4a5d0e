// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A feature input given by a database variable, with an optional default, matched to a quantity. */
public class VariableInput implements com.zentaria.applapi.FeatureInput, com.zentaria.applapi.VariableProvider {
    private final VariableDataBase var;
    private final String[][] defaultValue;
    private Object match;
    private Object quantity;

    public VariableInput(VariableDataBase var) {
        this(var, null);
    }

    public VariableInput(VariableDataBase var, String[][] defaultValue) {
        this.var = var;
        this.defaultValue = defaultValue;
    }

    public VariableDataBase getVariable() { return var; }
    public Object getMatch() { return match; }
    public Object getQuantity() { return quantity; }

    public VariableInput setMatch(Object match) {
        this.match = match;
        return this;
    }

    public VariableInput setQuantity(Object quantity) {
        this.quantity = quantity;
        return this;
    }

    /** Declares the input in the feature, with its default when one was given. */
    public void declare(PhysicsFeature feature) {
        if (defaultValue != null) {
            feature.declare(var.name()).setSpec(var);
            setDefault(feature, var.name(), defaultValue);
        } else {
            // declared as the host declares a variable: zero in every component
            new com.zentaria.applapi.StandInSettings(feature).addVariable(var);
        }
    }

    static void setDefault(PhysicsFeature feature, String name, String[][] value) {
        List<String> all = new ArrayList<String>();
        for (String[] row : value) {
            all.addAll(Arrays.asList(row));
        }
        feature.setDefault(name, all.toArray(new String[0]));
    }
}
