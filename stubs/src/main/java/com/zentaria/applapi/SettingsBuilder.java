// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsBuilder {
    void addDependency(String target, String control, String[] values, boolean flag);
    SettingsGroup addGroup(String name, String[] members);
    void addOptions(String name, String[][] valuesAndLabels);
    void addOptions(String name, com.zentaria.model.applapi.ResourceDataBase[] resources);
    SettingsInput addParam(com.zentaria.model.applapi.VariableDataBase var);
    SettingsInput addParam(String name, Object spec);
    SettingsInput addParameter(String name, Object spec);
    SettingsInput addVariable(com.zentaria.model.applapi.VariableDataBase var);
    SettingsInput describeVariable(com.zentaria.model.applapi.VariableDataBase var);
    SettingsGroup layout(String name, String[] members);
    void setAllowed(String name, com.zentaria.model.applapi.ResourceDataBase[] resources);
    void setChoices(String name, String[][] valuesAndLabels);
    void setDefault(String name, String value);
    SettingsInput setDescription(String name, String description);
    void setDynamicDefault(String name, com.zentaria.model.applapi.IDynamicDefaultProvider provider);
    void setSpec(String name, Object spec);
    void setValidResources(String name, com.zentaria.model.applapi.ResourceDataBase[] resources);
    void setValidValueProviders(String name, com.zentaria.model.applapi.IValidValueProvider[] providers);
    SettingsInput setting(String name);
    void showWhen(String target, String control, String[] values, boolean flag);
}
