// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class Mod {
    public Mod() {}
    public void add(Object a0, Object a1) { }
    public static void merge(Object a0, Object a1) { }
}
