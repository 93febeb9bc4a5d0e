// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface App {
    com.zentaria.model.internal.physics.PhysicsProp getModelApplProp(String name);
    int getNSDims();
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    int getSDimMax();
    com.zentaria.model.applapi.SDimType getSDimType();
    com.zentaria.model.internal.FrameType getSelectedFrameType();
    boolean hasProp(String name);
}
