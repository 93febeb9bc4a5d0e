// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.events;

public interface PropertyEvent {
    default Object getNewValue() { return null; }
    default Object getObject() { return null; }
    default Object getOldValue() { return null; }
    default String getTag() { return null; }
}
