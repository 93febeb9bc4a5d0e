// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplInterface {
    com.zentaria.model.internal.physics.PhysicsProp getModelApplProp(String name);
    String[] getPropNames();
    int getSDimMax();
    com.zentaria.model.applapi.SDimType getSDimType();
    com.zentaria.model.internal.FrameType getSelectedFrameType();
    boolean hasProp(String name);
    boolean isAxisymmetric();
}
