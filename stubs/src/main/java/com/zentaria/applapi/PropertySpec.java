// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PropertySpec {
    void addDependency(String target, String control, String[] values, boolean flag);
    void addDependency(Object context, String property, String target, String control, String[] values, boolean flag);
    SettingsInput addProperty(String name, String description);
    SettingsInput describe(com.zentaria.model.applapi.VariableDataBase var);
    SettingsGroup group(String name, String[] members);
    void setAllowedValues(String name, String[][] valuesAndLabels);
    void setDefault(String name, String value);
    SettingsInput setDescription(String name, String description);
    SettingsInput variable(String name);
}
