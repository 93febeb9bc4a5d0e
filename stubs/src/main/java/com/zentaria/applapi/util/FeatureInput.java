// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.applapi.SettingsForm;
import com.zentaria.applapi.SettingsInput;
import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

/** A model input of a feature: a database variable with a default, matched to other physics. */
public class FeatureInput implements com.zentaria.applapi.SettingsProvider, com.zentaria.applapi.FeatureSetting {
    private final VariableDataBase var;
    private final String[][] defaultValue;
    private Object match;
    private String linkedTo;

    public FeatureInput(VariableDataBase var, String[][] defaultValue) {
        this.var = var;
        this.defaultValue = defaultValue;
    }

    public VariableDataBase getVariable() { return var; }
    public Object getMatch() { return match; }
    public String getLinkedTo() { return linkedTo; }

    public FeatureInput match(Object match) {
        this.match = match;
        return this;
    }

    public FeatureInput linkedTo(String quantityField) {
        this.linkedTo = quantityField;
        return this;
    }

    /** Declares the input, with its default, in the feature. */
    public void declare(PhysicsFeature feature) {
        feature.declare(var.name()).setSpec(var);
        VariableInput.setDefault(feature, var.name(), defaultValue);
    }

    public void addSettings(SettingsForm form, com.zentaria.applapi.ApplModeContext context) {
        SettingsInput input = form.addVariable(var);
        declare(input.getFeature());
    }

    public void setDefaults(SettingsForm form, com.zentaria.applapi.ApplModeContext context) {
        VariableInput.setDefault(form.addVariable(var).getFeature(), var.name(), defaultValue);
    }
}
