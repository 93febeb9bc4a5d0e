// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.events;

public interface PropertyChangeEvent {
    default com.zentaria.model.internal.physics.PhysicsFeature getFeature() { return null; }
    default com.zentaria.applapi.variables.FieldVariable getNewValue() { return null; }
    default com.zentaria.applapi.variables.FieldVariable getOldValue() { return null; }
}
