// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.events;

public interface ModelEntityEvent {
    default Object getObject() { return null; }
}
