// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.events;

import com.zentaria.model.internal.physics.PhysicsFeature;

/** A change of one property of a feature, from an old value to a new one. */
public class PropertyChangeEvent {
    private final PhysicsFeature feature;
    private final String property;
    private final PropertyValue oldValue;
    private final PropertyValue newValue;

    public PropertyChangeEvent(PhysicsFeature feature, String property, String[] oldValue, String[] newValue) {
        this.feature = feature;
        this.property = property;
        this.oldValue = new PropertyValue(oldValue);
        this.newValue = new PropertyValue(newValue);
    }

    public PhysicsFeature getFeature() { return feature; }
    public String getProperty() { return property; }
    public PropertyValue getNewValue() { return newValue; }
    public PropertyValue getOldValue() { return oldValue; }
}
