// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplSettings {
    SettingsInput addProperty(ApplSetup setup, String name, Object filter, boolean flag);
    SettingsInput addTemplate(com.zentaria.model.applapi.VariableDataBase var);
    void setDefault(String name, String value);
}
