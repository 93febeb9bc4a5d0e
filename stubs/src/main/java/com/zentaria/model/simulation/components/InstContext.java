// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class InstContext {
    public InstContext() {}
    public InstContext(Object a0, Object a1, Object a2) {}
}
