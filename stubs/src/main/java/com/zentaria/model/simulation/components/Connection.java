// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class Connection {
    public Connection() {}
    public Connection(Object a0, Object a1) {}
}
