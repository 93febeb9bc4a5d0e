// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.events;

public interface ModelEventManager {
    default void addEntityEventHandler(Object a0, Object a1, Object a2, Object a3, Object a4) { }
    default void addListEventHandler(Object a0, Object a1, Object a2, Object a3, Object a4) { }
    default void addMultiphysicsEventHandler(Object a0) { }
    default void addPropertyEventHandler(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { }
}
