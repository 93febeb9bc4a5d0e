// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.events;

/** A handler of the model's events in one scope, known to the host by its name. */
public class EventHandler {
    private final String scope;
    private final String name;

    public EventHandler() { this(null, null); }
    public EventHandler(Object scope, Object name) {
        this.scope = (String) scope;
        this.name = (String) name;
    }

    public String getScope() { return scope; }
    public String getName() { return name; }

    /** The host's side: hands an event of the handler's scope to it. */
    public void fire(Event event) { handle(event); }

    protected void handle(com.zentaria.applapi.events.Event a0) { }
}
