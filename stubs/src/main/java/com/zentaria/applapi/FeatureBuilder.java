// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureBuilder {
    SettingsGroup addGroup(String name, String[] members);
    SettingsInput define(com.zentaria.model.applapi.VariableDataBase var);
    SettingsInput define(String name, Object spec);
    void setDefault(String name, String value);
    void setDefaultVector(String name, String[] value);
}
