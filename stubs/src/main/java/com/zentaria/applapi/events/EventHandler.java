// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.events;

public class EventHandler {
    public EventHandler() {}
    public EventHandler(Object a0, Object a1) {}
    public void handle(com.zentaria.applapi.events.Event a0) { }
}
