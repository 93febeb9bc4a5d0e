// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.c;

public class d<T> implements com.zentaria.applapi.FeatureElement {
    public d() {}
    public d(Object a0, Object a1) {}
    public java.util.Map a(Object a0) { return null; }
    public void a(Object a0, Object a1) { }
    public void d(Object a0) { }
    public void e(Object a0) { }
    public void j() { }
    public void postCreateInit(Object a0) { }
    public java.util.HashMap b() { return null; }
    public void d(com.zentaria.model.internal.physics.PhysicsFeature a0) { }
    public String e(com.zentaria.model.internal.physics.PhysicsFeature a0) { return null; }
    public void postCreateInit(com.zentaria.model.internal.physics.PhysicsFeature a0) { }
}
