// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.events;

/** An event of the model; its target is the model node that changed (for example a physics interface). */
public class Event {
    private final com.zentaria.model.internal.physics.PhysicsFeature target;

    public Event(com.zentaria.model.internal.physics.PhysicsFeature target) { this.target = target; }

    public com.zentaria.model.internal.physics.PhysicsFeature getTarget() { return target; }
}
