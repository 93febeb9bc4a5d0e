// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface ModelParam {
    default String get(Object a0) { return null; }
    default String[] varnames() { return new String[0]; }
}
