// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.c;

import com.zentaria.model.applapi.VariableDataBase;
import com.zentaria.model.internal.physics.PhysicsFeature;

/** A device variable of the obfuscated spelling: variable var of the device feature, named feature scope + name. */
public class a {
    private final PhysicsFeature feature;
    private final VariableDataBase var;

    public a() { this(null, null); }
    public a(PhysicsFeature feature, VariableDataBase var) {
        this.feature = feature;
        this.var = var;
    }

    public PhysicsFeature getFeature() { return feature; }
    /** The name in the interface's scope: the device's tag and the variable, e.g. R1.v. */
    public String name() { return (feature == null ? "" : feature.tag() + ".") + var.name(); }
    public String toString() { return (feature == null ? "" : feature.scopeDot()) + name(); }
}
