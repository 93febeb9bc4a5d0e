// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.events;

public interface ModelEntityListEvent {
    default com.zentaria.model.internal.events.ModelEventManager getEventManager() { return null; }
    default Object getObject() { return null; }
    default String getTag() { return null; }
}
