// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplSetup {
    void addVariable(Object variable);
    com.zentaria.applapi.Result addVariableGroup(String description, String[] names);
    com.zentaria.model.internal.physics.Physics getModelApplMode();
    com.zentaria.model.internal.physics.PhysicsProp getModelApplProp(String name);
    int getNSDims();
    ApplProperty getProp(String name);
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    boolean hasProp(String name);
}
