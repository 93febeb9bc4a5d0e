// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class k {
    public k() {}
    public k(Object a0, Object a1) {}
    public String a(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.k d(Object a0) { return null; }
    public com.zentaria.applapi.k e(Object a0) { return null; }
    public com.zentaria.applapi.bf[] c() { return new com.zentaria.applapi.bf[0]; }
    public void d(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.e a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
