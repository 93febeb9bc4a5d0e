// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureProperties {
    SettingsInput addParameter(com.zentaria.model.applapi.VariableDataBase var);
    void setDefault(String name, String value);
}
