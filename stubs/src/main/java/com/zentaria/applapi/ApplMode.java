// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplMode extends com.zentaria.model.applapi.IApplMode {
    default com.zentaria.applapi.ApplFeature getFeature(Object a0) { return null; }
    default com.zentaria.model.internal.physics.Physics getModelApplMode() { return null; }
    default void getNSDims() { }
}
