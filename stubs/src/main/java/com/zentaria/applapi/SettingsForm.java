// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsForm {
    SettingsInput addVariable(com.zentaria.model.applapi.VariableDataBase var);
    boolean hasVariable(String name);
    SettingsInput input(com.zentaria.model.applapi.VariableDataBase var);
    void setDefault(String name, String value);
}
