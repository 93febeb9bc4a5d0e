// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PropertySpecs {
    SettingsGroup addGroup(String name, String[] members);
    SettingsInput declare(String name, String description);
    SettingsInput declareQuantity(String name, com.zentaria.model.internal.physics.IPhysicalQuantity quantity);
    SettingsInput declareVariable(com.zentaria.model.applapi.VariableDataBase var);
    SettingsInput declareVector(String name, Object spec);
    void setAllowedValues(String name, com.zentaria.model.applapi.ResourceDataBase[] resources);
    void setDefault(String name, String value);
    void setDefaultVector(String name, String[] value);
    void setVisibleWhen(String target, String control, String[] values, boolean flag);
}
