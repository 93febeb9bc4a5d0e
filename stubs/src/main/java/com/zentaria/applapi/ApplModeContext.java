// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplModeContext extends e, ApplModeInfo, com.zentaria.model.applapi.IApplMode {
    ApplModeId getApplModeID();
    com.zentaria.applapi.util.Frame getFrame(Object geometryOrFrame);
    com.zentaria.model.internal.physics.Physics getModelApplMode();
    com.zentaria.model.internal.physics.PhysicsProp getModelApplProp(String name);
    int getNSDims();
    ApplProperty getProp(String name);
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    int getSDimMax();
    com.zentaria.model.internal.FrameType getSelectedFrameType();
    boolean hasProp(String name);
}
