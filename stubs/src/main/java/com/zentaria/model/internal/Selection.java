// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface Selection {
    default int entities(Object a0) { return 0; }
    default void geom() { }
    default com.zentaria.applapi.Result geom(Object a0, Object a1) { return null; }
    default com.zentaria.model.applapi.SimpleSelection geom(Object a0, Object a1, Object a2, Object a3) { return null; }
    default com.zentaria.model.internal.GeomSequence getGeomSequence() { return null; }
    default com.zentaria.model.internal.Selection intersection(Object a0) { return null; }
    default void isActive() { }
    default void isEmpty() { }
    default void set(Object a0) { }
    default void setModelRef(Object a0) { }
    default com.zentaria.model.internal.Selection union(Object a0) { return null; }
}
