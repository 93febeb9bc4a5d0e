// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.events;

public class PropertyChangeHandler implements com.zentaria.applapi.events.FeatureEventHandler {
    public PropertyChangeHandler() {}
    public PropertyChangeHandler(Object a0, Object a1, Object a2) {}
    public void getHandlerName() { }
    public void registerHandlers(Object a0, Object a1, Object a2) { }
    public void handleEvent(com.zentaria.applapi.events.PropertyChangeEvent a0) { }
    public void onEntityEvent(com.zentaria.model.internal.events.ModelEntityEvent a0) { }
    public void onEntityListEvent(com.zentaria.model.internal.events.ModelEntityListEvent a0) { }
    public void registerHandlers(com.zentaria.model.internal.events.ModelEventManager a0, com.zentaria.model.internal.physics.Physics a1, com.zentaria.model.internal.ModelEntity a2) { }
}
