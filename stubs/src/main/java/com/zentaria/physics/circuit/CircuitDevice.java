// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.circuit;

public class CircuitDevice extends com.zentaria.applapi.ApiFeature implements com.zentaria.applapi.FeatureElement {
    public CircuitDevice() {}
    public CircuitDevice(Object a0, Object a1) {}
    public void addPin(Object a0, Object a1) { }
    public void clearPins() { }
    public void componentName(Object a0) { }
    public com.zentaria.model.simulation.components.Component createComponent(Object a0, Object a1, Object a2) { return null; }
    public void createPinConnections(Object a0) { }
    public void getComponentName(Object a0) { }
    public void getComponentVar(Object a0, Object a1) { }
    public void getParameterNames() { }
    public java.util.HashMap getPinConnections() { return null; }
    public void mapPins(Object a0) { }
    public com.zentaria.model.simulation.components.Component newComponent(Object a0, Object a1, Object a2) { return null; }
    public java.util.HashMap pinMap(Object a0) { return null; }
    public void refreshFeature(Object a0) { }
    public void addVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.PhysicsApplication a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public com.zentaria.model.simulation.components.Component buildComponent(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.PhysicsApplication a1, com.zentaria.model.simulation.components.Component a2, com.zentaria.model.internal.physics.PhysicsFeature a3) { return null; }
    public com.zentaria.applapi.bf[] c() { return new com.zentaria.applapi.bf[0]; }
    public void configureComponent(com.zentaria.model.simulation.components.Component a0, com.zentaria.model.internal.physics.PhysicsFeature a1) { }
    public void connectPins(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.PhysicsApplication a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public com.zentaria.model.simulation.components.Component createComponent(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.simulation.components.Component a2, com.zentaria.model.internal.physics.PhysicsFeature a3) { return null; }
    public com.zentaria.applapi.events.FeatureEventHandler[] createEventHandlers(com.zentaria.applapi.PhysicsApplication a0, com.zentaria.model.internal.physics.PhysicsFeature a1) { return new com.zentaria.applapi.events.FeatureEventHandler[0]; }
    public com.zentaria.applapi.FeatureSettings[] createSettings() { return new com.zentaria.applapi.FeatureSettings[0]; }
    public com.zentaria.applapi.PropertySetup[] createSetups() { return new com.zentaria.applapi.PropertySetup[0]; }
    public com.zentaria.applapi.FeatureElement[] createSubElements(com.zentaria.applapi.PhysicsApplication a0) { return new com.zentaria.applapi.FeatureElement[0]; }
    public com.zentaria.applapi.VariableProvider[] getChildFeatures(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.VariableProvider[0]; }
    public String getComponentName(com.zentaria.model.internal.physics.PhysicsFeature a0) { return null; }
    public com.zentaria.applapi.SettingsHandler[] getHandlers() { return new com.zentaria.applapi.SettingsHandler[0]; }
    public com.zentaria.applapi.ComponentBuilder[] getInterfaces(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.PhysicsApplication a1) { return new com.zentaria.applapi.ComponentBuilder[0]; }
    public com.zentaria.applapi.ComponentContributor[] getListeners(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.ComponentContributor[0]; }
    public java.util.HashMap getPinMap() { return null; }
    public java.util.HashMap getPinNames() { return null; }
    public String getTypeName() { return null; }
    public void refreshFeature(com.zentaria.model.internal.physics.PhysicsFeature a0) { }
    public void registerOutputs(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void registerVariables(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void updatePins(com.zentaria.model.internal.physics.PhysicsFeature a0) { }
}
