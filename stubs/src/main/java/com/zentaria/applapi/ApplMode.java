// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplMode extends com.zentaria.model.applapi.IApplMode {
    ApplFeature getFeature(String tag);
    com.zentaria.model.internal.physics.Physics getModelApplMode();
    int getNSDims();
}
