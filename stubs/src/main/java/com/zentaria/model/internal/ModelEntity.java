// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface ModelEntity {
    default void getDerivedFrom() { }
    default com.zentaria.model.internal.Model getModel() { return null; }
}
