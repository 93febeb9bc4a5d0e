// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public interface Component {
    default void addInput(Object a0) { }
    default void addModel(Object a0) { }
    default void addParam(Object a0) { }
    default void addVar(Object a0) { }
    default com.zentaria.model.simulation.components.ComponentModel getModel(Object a0, Object a1) { return null; }
}
