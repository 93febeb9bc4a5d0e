// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplModeInfo {
    com.zentaria.applapi.util.Frame getFrame(Object geometryOrFrame);
    com.zentaria.model.internal.physics.Physics getModelApplMode();
    com.zentaria.model.internal.physics.PhysicsProp getModelApplProp(String name);
    int getNSDims();
    com.zentaria.applapi.Result getPhysicsField(Object a0);
    ApplProperty getProp(String name);
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    int getSDimMax();
    com.zentaria.model.applapi.SDimType getSDimType();
    boolean hasProp(String name);
}
