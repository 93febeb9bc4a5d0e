// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsHandler {
    default void applyDefaults(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    default void declareConnections(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    default void declareVariables(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    default void postProcess(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    default void preInit(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
}
