// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PropertyBuilder {
    SettingsInput addBooleanProperty(String name, Object spec);
    SettingsGroup addGroup(String name, String[] members);
    void addGroupCondition(String target, String control, String[] values, boolean flag);
    SettingsInput addStringProperty(String name, String description);
    SettingsInput addVariableProperty(com.zentaria.model.applapi.VariableDataBase var);
    void setDefault(String name, String value);
    void setResourceValues(String name, com.zentaria.model.applapi.ResourceDataBase[] resources);
    void setStringValues(String name, String[][] valuesAndLabels);
}
