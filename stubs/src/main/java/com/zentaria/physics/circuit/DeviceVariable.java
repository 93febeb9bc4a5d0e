// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.circuit;

public class DeviceVariable {
    public DeviceVariable() {}
    public DeviceVariable(Object a0, Object a1) {}
    public void name() { }
    public static void scopeOf(Object a0) { }
}
