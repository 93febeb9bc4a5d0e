// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsDefinition {
    default void defineProperties(com.zentaria.applapi.PropertyBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void defineValueLists(com.zentaria.applapi.PropertyBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void setDefaultValues(com.zentaria.applapi.PropertyBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void setDefaultProperties(com.zentaria.applapi.PropertyBuilder a0, com.zentaria.applapi.ApplContext a1) { }
    default void setGroupOrder(com.zentaria.applapi.PropertyBuilder a0, com.zentaria.applapi.ApplContext a1) { }
}
