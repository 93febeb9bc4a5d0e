// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface VariableDataBase {
    default void descr() { }
    default void id() { }
    default String name() { return null; }
    default com.zentaria.applapi.Result spec() { return null; }
    default void unit() { }
}
