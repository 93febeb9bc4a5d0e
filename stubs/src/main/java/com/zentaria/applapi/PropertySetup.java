// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PropertySetup {
    default void addDependency(Object a0, Object a1, Object a2, Object a3) { }
    default void describe(Object a0, Object a1) { }
    default void setChoices(Object a0, Object a1) { }
    default void setDefault(Object a0, Object a1) { }
    default void setResourceChoices(Object a0, Object a1) { }
    default com.zentaria.model.param.MatrixSpec showVar(Object a0) { return null; }
    default void declareProperties(com.zentaria.applapi.PropertySpecs a0, com.zentaria.applapi.PhysicsApplication a1) { }
    default void layout(com.zentaria.applapi.PropertySpecs a0, com.zentaria.applapi.PhysicsApplication a1) { }
    default void setAllowedValues(com.zentaria.applapi.PropertySpecs a0, com.zentaria.applapi.PhysicsApplication a1) { }
    default void setConditions(com.zentaria.applapi.PropertySpecs a0, com.zentaria.applapi.PhysicsApplication a1) { }
    default void setDefaults(com.zentaria.applapi.PropertySpecs a0, com.zentaria.applapi.PhysicsApplication a1) { }
}
