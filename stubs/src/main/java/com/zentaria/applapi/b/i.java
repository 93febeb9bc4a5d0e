// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.b;

/**
 * An interface property the host adds to a physics interface (obfuscated base): n() is its name,
 * d declares its settings, b sets their defaults, a(v, e) ties them to studies, and
 * a(Appl2Model, e, PhysicsFeature) defines its variables.
 */
public class i {
    private String id;

    public i() {}
    public i(com.zentaria.applapi.e env, String id) { this.id = id; }
    public void a(com.zentaria.applapi.v settings, com.zentaria.applapi.e env) { }
    public void a(Object a0, Object a1, Object a2) { }
    public void b(com.zentaria.applapi.v settings, com.zentaria.applapi.e env) { }
    public void d(com.zentaria.applapi.v settings, com.zentaria.applapi.e env) { }
    /** The host's sequence for the property's settings: declare, defaults, then the study conditions. */
    public final void declareSettings(com.zentaria.applapi.v settings, com.zentaria.applapi.e env) {
        d(settings, env);
        b(settings, env);
        a(settings, env);
    }

    /** The property's name in its interface. */
    public String n() { return id; }
    public void a(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.e a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
