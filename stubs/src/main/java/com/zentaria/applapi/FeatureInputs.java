// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureInputs {
    SettingsGroup addGroup(String name, String[] members);
    void addPropVisibility(Object context, String property, String target, String control, String[] values, boolean flag);
    void addVisibility(String target, String control, String[] values, boolean flag);
    void clearVisibility(String target);
    SettingsInput declare(String name, String description);
    SettingsInput declareVar(com.zentaria.model.applapi.VariableDataBase var);
    SettingsInput getInput(String name);
    void setChoices(String name, String[][] valuesAndLabels);
    void setDefault(String name, String value);
    void setDynamicDefault(String name, com.zentaria.model.applapi.IDynamicDefaultProvider provider);
    void setResourceChoices(String name, com.zentaria.model.applapi.ResourceDataBase[] resources);
}
