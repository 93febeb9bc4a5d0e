// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.circuit;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

/** A device variable: variable var of the device feature, named feature scope + name. */
public class DeviceVariable {
    private final PhysicsFeature feature;
    private final VariableDataBase var;

    public DeviceVariable() { this(null, null); }
    public DeviceVariable(PhysicsFeature feature, VariableDataBase var) {
        this.feature = feature;
        this.var = var;
    }

    public PhysicsFeature getFeature() { return feature; }
    /** The name in the interface's scope: the device's tag and the variable, e.g. R1.v. */
    public String name() { return (feature == null ? "" : feature.tag() + ".") + var.name(); }

    /** The scope a device feature's variables live in, e.g. "cir.R1". */
    public static String scopeOf(PhysicsFeature feature) {
        return feature.scopeDot() + feature.tag();
    }

    public String toString() { return (feature == null ? "" : feature.scopeDot()) + name(); }
}
