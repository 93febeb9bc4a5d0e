// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.events;

public interface PropertyEvent {
    default void getNewValue() { }
    default void getObject() { }
    default void getOldValue() { }
    default void getTag() { }
}
