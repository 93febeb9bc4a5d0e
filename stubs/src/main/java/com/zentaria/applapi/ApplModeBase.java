// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplModeBase extends ApplModeInfo {
    com.zentaria.model.internal.physics.Physics getModelApplMode();
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    int getSDimMax();
    com.zentaria.model.internal.FrameType getSelectedFrameType();
    boolean hasProp(String name);
}
