// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface Appl {
    ApplModeId getApplModeID();
    com.zentaria.model.internal.physics.Physics getModelApplMode();
    int getNSDims();
    ApplProperty getProp(String name);
    int getSDimMax();
}
