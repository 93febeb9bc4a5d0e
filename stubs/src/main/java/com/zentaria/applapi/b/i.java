// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.b;

public class i {
    public i() {}
    public i(Object a0, Object a1) {}
    public void a(Object a0, Object a1) { }
    public void a(Object a0, Object a1, Object a2) { }
    public void b(Object a0, Object a1) { }
    public void d(Object a0, Object a1) { }
    public void n() { }
    public void a(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.e a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
}
