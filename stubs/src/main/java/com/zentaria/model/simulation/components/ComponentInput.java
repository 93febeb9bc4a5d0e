// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class ComponentInput {
    public ComponentInput() {}
    public ComponentInput(Object a0, Object a1) {}
    public void setValue(Object a0) { }
}
