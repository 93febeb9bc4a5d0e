// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PropertyDefiner {
    SettingsInput addProperty(String name, String description);
    SettingsInput addSpec(String name, Object spec);
    SettingsInput addVariable(com.zentaria.model.applapi.VariableDataBase var);
}
