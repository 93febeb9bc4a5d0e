// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface Init {
    default com.zentaria.applapi.Result selection() { return null; }
    default void set(Object a0, Object a1) { }
}
