// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface MaterialModel {
    default void addInput(Object a0) { }
    default com.zentaria.applapi.Result getEntityFlags() { return null; }
    default void identifier(Object a0) { }
    default com.zentaria.applapi.Result info() { return null; }
    default com.zentaria.model.internal.MaterialModel set(Object a0, Object a1) { return null; }
    default void setOutput(Object a0, Object a1) { }
}
