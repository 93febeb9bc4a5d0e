// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PropertyDefiner {
    default void addProperty(Object a0, Object a1) { }
    default void addSpec(Object a0, Object a1) { }
    default com.zentaria.applapi.Result addVariable(Object a0) { return null; }
}
