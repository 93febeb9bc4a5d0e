// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsDefinitions {
    SettingsInput add(String name, Object spec);
    SettingsInput get(com.zentaria.model.applapi.VariableDataBase var);
}
