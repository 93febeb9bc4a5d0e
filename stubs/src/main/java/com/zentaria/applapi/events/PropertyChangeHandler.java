// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.events;

import com.zentaria.model.internal.physics.PhysicsFeature;

/** Watches one property of a feature; the host calls handleEvent when it changes. */
public class PropertyChangeHandler implements com.zentaria.applapi.events.FeatureEventHandler, com.zentaria.applapi.a.g {
    private final PhysicsFeature watched;
    private final String property;
    private final String name;

    public PropertyChangeHandler() { this(null, null, null); }
    public PropertyChangeHandler(PhysicsFeature feature, String property, String name) {
        this.watched = feature;
        this.property = property;
        this.name = name;
    }

    public String getHandlerName() { return name; }
    public String getProperty() { return property; }

    /** The host's side: reports a change of the watched property. */
    public void propertyChanged(PropertyChangeEvent event) { handleEvent(event); }

    protected void handleEvent(PropertyChangeEvent event) { }
    public void registerHandlers(Object a0, Object a1, Object a2) { }
    public void onEntityEvent(com.zentaria.model.internal.events.ModelEntityEvent event) { }
    public void onEntityListEvent(com.zentaria.model.internal.events.ModelEntityListEvent event) { }
    public void registerHandlers(com.zentaria.model.internal.events.ModelEventManager manager, com.zentaria.model.internal.physics.Physics physics, com.zentaria.model.internal.ModelEntity entity) { }
}
