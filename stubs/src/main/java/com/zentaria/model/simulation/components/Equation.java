// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class Equation {
    public Equation() {}
    public Equation(Object a0, Object a1) {}
}
