// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

import com.zentaria.model.internal.physics.PhysicsFeature;

/** GUI annotation of one input or group; only hiding changes what the feature reports. */
public class InputAnnotation extends Result {
    private final PhysicsFeature feature;
    private final String name;

    public InputAnnotation(PhysicsFeature feature, String name) {
        this.feature = feature;
        this.name = name;
    }

    public InputAnnotation hidden() { return setHidden(true); }
    public InputAnnotation hide() { return setHidden(true); }
    public InputAnnotation show() { return setHidden(false); }

    private InputAnnotation setHidden(boolean hidden) {
        if (feature.getGroup(name) != null && feature.getInput(name) == null) {
            feature.getGroup(name).setHidden(hidden);
        } else {
            feature.declare(name).setHidden(hidden);
        }
        return this;
    }
}
