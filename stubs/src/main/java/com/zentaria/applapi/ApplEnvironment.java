// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplEnvironment extends ApplContext {
    com.zentaria.applapi.Result getModel();
    com.zentaria.model.internal.physics.Physics getModelApplMode();
    int getNSDims();
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    int getSDimMax();
    com.zentaria.model.applapi.SDimType getSDimType();
    com.zentaria.model.internal.FrameType getSelectedFrameType();
    boolean hasProp(String name);
}
