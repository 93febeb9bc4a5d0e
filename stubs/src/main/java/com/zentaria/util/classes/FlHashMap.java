// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

public class FlHashMap {
    public FlHashMap() {}
    public com.zentaria.model.internal.physics.PhysicsFeatureList entrySet() { return null; }
    public void get(Object a0) { }
    public void put(Object a0, Object a1) { }
    public void size() { }
}
