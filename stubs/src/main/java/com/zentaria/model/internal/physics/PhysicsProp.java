// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

/** An interface property: a named settings node of a physics interface. */
public class PhysicsProp extends PhysicsFeature implements com.zentaria.applapi.ApplProperty {
    public PhysicsProp(String name, Physics physics) {
        super(name, name, physics);
    }

    /** Its variables live in the scope of its interface. */
    public String scopeDot() { return getApplmode().scopeDot(); }
}
