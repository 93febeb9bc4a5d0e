// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplContext extends ApplKernel, ApplMode {
    ApplModeId getApplModeID();
    com.zentaria.model.internal.FrameType getDefaultFrameType();
    com.zentaria.applapi.Result getModel();
    com.zentaria.model.internal.physics.Physics getModelApplMode();
    com.zentaria.model.internal.physics.PhysicsProp getModelApplProp(String name);
    int getNSDims();
    ApplProperty getProp(String name);
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    int getSDimMax();
    com.zentaria.model.internal.FrameType getSelectedFrameType();
    boolean hasProp(String name);
    boolean isAxisymmetric();
    com.zentaria.applapi.util.Frame getFrame(Object geometryOrFrame);
    com.zentaria.applapi.Result getPhysicsField(Object a0);
    com.zentaria.model.applapi.SDimType getSDimType();
}
