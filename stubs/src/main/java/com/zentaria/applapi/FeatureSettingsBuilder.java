// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureSettingsBuilder {
    void addAllowedValues(String name, String[][] valuesAndLabels);
    void addDependency(String target, String control, String[] values, boolean flag);
    SettingsGroup addGroup(String name, String[] members);
    SettingsInput addInput(com.zentaria.model.applapi.VariableDataBase var);
    SettingsInput addInputSpec(String name, Object spec);
    void addModeDependency(Object context, String target, String control, String[] values, boolean flag);
    void setAllowedValues(String name, com.zentaria.model.applapi.ResourceDataBase[] resources);
    void setDefault(String name, String value);
}
