// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class ComponentParam {
    public ComponentParam() {}
    public ComponentParam(Object a0, Object a1) {}
    public void setValue(Object a0) { }
}
