// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface bf extends com.zentaria.applapi.FeatureSettings, com.zentaria.applapi.PropertySetup, com.zentaria.applapi.SettingsHandler {
    default void addParameterGroups(Object a0, Object a1) { }
    default void applyDefaults(Object a0, Object a1) { }
    default void declareConnections(Object a0, Object a1) { }
    default void declareProperties(Object a0, Object a1) { }
    default void declareVariables(Object a0, Object a1) { }
    default void defineVariables(Object a0, Object a1) { }
    default void layout(Object a0, Object a1) { }
    default void setDefaults(Object a0, Object a1) { }
    default com.zentaria.applapi.l[] a(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.e a1) { return new com.zentaria.applapi.l[0]; }
    default void a(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
    default void applyDefaults(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    default com.zentaria.applapi.ad[] b(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.e a1) { return new com.zentaria.applapi.ad[0]; }
    default void b(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
    default void c(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
    default void d(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
    default void declareConnections(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    default void declareVariables(com.zentaria.applapi.FeatureSettings a0, com.zentaria.applapi.ApplContext a1) { }
    default void e(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
    default void setDefault(Object a0, Object a1) { }
}
