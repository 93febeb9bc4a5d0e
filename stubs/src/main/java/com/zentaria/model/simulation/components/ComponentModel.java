// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class ComponentModel {
    public ComponentModel() {}
    public ComponentModel(Object a0, Object a1) {}
    public void addConn(Object a0) { }
    public void addEq(Object a0) { }
    public void addVar(Object a0) { }
}
