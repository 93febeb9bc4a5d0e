// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class ComponentVar {
    public ComponentVar() {}
    public ComponentVar(Object a0, Object a1) {}
    public void getMod() { }
    public void setMod(Object a0) { }
}
