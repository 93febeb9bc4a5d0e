// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureSetting {
    default void addParameters(com.zentaria.applapi.SettingsBuilder a0, com.zentaria.applapi.ApplModeContext a1) { }
}
