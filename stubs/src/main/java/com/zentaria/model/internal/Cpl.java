// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface Cpl {
    default com.zentaria.model.internal.Selection getSelection() { return null; }
    default String scopeDot() { return null; }
    default com.zentaria.model.internal.Selection selection() { return getSelection(); }
    default void set(Object a0, Object a1) { }
    default String shortScopeDot() { return null; }
}
