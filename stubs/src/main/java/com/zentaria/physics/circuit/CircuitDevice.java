// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.circuit;

import com.zentaria.applapi.ApplContext;
import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.ComponentBuilder;
import com.zentaria.applapi.ComponentContributor;
import com.zentaria.applapi.FeatureSettings;
import com.zentaria.applapi.PhysicsApplication;
import com.zentaria.applapi.PropertySetup;
import com.zentaria.applapi.SettingsHandler;
import com.zentaria.applapi.StandInContext;
import com.zentaria.applapi.StandInSettings;
import com.zentaria.applapi.VariableProvider;
import com.zentaria.applapi.bf;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.physics.util.PhysicsDB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Circuit device base of the named spellings: B (createComponent, getPinNames, getHandlers, getChildFeatures,
 * registerVariables), C (buildComponent, getPinConnections, createSetups, getInterfaces, addVariables) and
 * D (createComponent, getPinMap, createSettings, getListeners, registerOutputs). The host runs every spelling's hooks.
 */
public class CircuitDevice extends com.zentaria.applapi.ApiFeature implements com.zentaria.applapi.FeatureElement {
    private final Object type;
    private final Map<String, String> pins = new LinkedHashMap<String, String>();

    public CircuitDevice() { this(null, null); }
    public CircuitDevice(Object type, Object context) { this.type = type; }

    /** The resource the device registers under, e.g. SpiceDB.Res.Capacitor. */
    public Object getType() { return type; }

    // --- build hooks: B and D, C
    public Component createComponent(Appl2Model model, ApplContext context, Component parent, PhysicsFeature feature) { return null; }
    public Component buildComponent(Appl2Model model, PhysicsApplication context, Component parent, PhysicsFeature feature) { return null; }
    protected void configureComponent(Component component, PhysicsFeature feature) { }
    public void connectPins(Appl2Model model, PhysicsApplication context, PhysicsFeature feature) { }

    // --- component factories and names: B/D, C
    public Component newComponent(String name, Component parent, ApplContext context) { return new Component(name, getTypeName(), parent); }
    public String componentName(PhysicsFeature feature) { return getComponentName(feature); }
    public Component createComponent(String name, Component parent, PhysicsApplication context) { return newComponent(name, parent, context); }
    protected String getComponentName(PhysicsFeature feature) { return feature.tag(); }
    protected String getTypeName() { return null; }

    // --- pins: B, C, D
    public HashMap<String, List<String>> getPinNames() { return null; }
    /** The pins added by addPin, grouped by the node each names; null when none was added. */
    public HashMap<String, List<String>> getPinConnections() {
        if (pins.isEmpty()) {
            return null;
        }
        HashMap<String, List<String>> groups = new LinkedHashMap<String, List<String>>();
        for (Map.Entry<String, String> pin : pins.entrySet()) {
            if (!groups.containsKey(pin.getValue())) {
                groups.put(pin.getValue(), new ArrayList<String>());
            }
            groups.get(pin.getValue()).add(pin.getKey());
        }
        return groups;
    }
    public HashMap<String, List<String>> getPinMap() { return null; }
    public HashMap<String, List<String>> pinMap(String[] names) { return selfMap(names); }
    public HashMap<String, List<String>> createPinConnections(String[] names) { return selfMap(names); }
    public HashMap<String, List<String>> mapPins(String[] names) { return selfMap(names); }
    protected void updatePins(PhysicsFeature feature) { }
    public void clearPins() { pins.clear(); }
    public void addPin(String pin, String node) { pins.put(pin, node); }
    public Map<String, String> getPins() { return pins; }

    // --- settings: A (CurrentSource), B, C, D
    public bf[] c() { return new bf[0]; }
    protected SettingsHandler[] getHandlers() { return new SettingsHandler[0]; }
    protected PropertySetup[] createSetups() { return new PropertySetup[0]; }
    protected FeatureSettings[] createSettings() { return new FeatureSettings[0]; }
    protected List<String> getParameterNames() { return new ArrayList<String>(); }

    // --- variables: B, C, D
    public VariableProvider[] getChildFeatures(PhysicsFeature feature, ApplContext context) { return new VariableProvider[0]; }
    public void registerVariables(Appl2Model model, ApplContext context, PhysicsFeature feature) { }
    public ComponentBuilder[] getInterfaces(PhysicsFeature feature, PhysicsApplication context) { return new ComponentBuilder[0]; }
    public void addVariables(Appl2Model model, PhysicsApplication context, PhysicsFeature feature) { }
    public ComponentContributor[] getListeners(PhysicsFeature feature, ApplContext context) { return new ComponentContributor[0]; }
    public void registerOutputs(Appl2Model model, ApplContext context, PhysicsFeature feature) { }

    /** The variable of this feature's component in its parent; it carries the Mod of the component's inputs. */
    public ComponentVar getComponentVar(Appl2Model model, PhysicsFeature feature) {
        Component component = model.components().getComponent(feature);
        return component != null ? component.getInstanceVar() : new ComponentVar(getComponentName(feature), getTypeName());
    }

    // --- other
    protected void refreshFeature(PhysicsFeature feature) { }
    protected com.zentaria.applapi.events.FeatureEventHandler[] createEventHandlers(PhysicsApplication context, PhysicsFeature feature) { return new com.zentaria.applapi.events.FeatureEventHandler[0]; }
    public com.zentaria.applapi.FeatureElement[] createSubElements(PhysicsApplication context) { return new com.zentaria.applapi.FeatureElement[0]; }
    public void componentName(Object a0) { }
    public void getComponentName(Object a0) { }
    public void getParameterNames(Object a0) { }
    public void refreshFeature(Object a0) { }

    // --- the host's side

    /** After the feature is created: its event handlers go into its event hooks. */
    public void declareEvents(StandInContext context, PhysicsFeature feature) {
        feature.getEventHooks().addAll(java.util.Arrays.asList(createEventHandlers(context, feature)));
    }

    /** Runs the settings hooks of every spelling, so the device's inputs, defaults and groups land in the feature. */
    public void declareSettings(StandInContext context, PhysicsFeature feature) {
        StandInSettings.setCurrent(feature);
        StandInSettings settings = new StandInSettings(feature);
        com.zentaria.physics.c.d.declareSettings(c(), settings, context);
        for (SettingsHandler handler : getHandlers()) {
            handler.preInit(settings, context);
            handler.declareVariables(settings, context);
            handler.applyDefaults(settings, context);
            handler.declareConnections(settings, context);
            handler.postProcess(settings, context);
        }
        for (PropertySetup setup : createSetups()) {
            setup.declareProperties(settings, context);
            setup.setDefaults(settings, context);
            setup.setAllowedValues(settings, context);
            setup.setConditions(settings, context);
            setup.layout(settings, context);
        }
        for (FeatureSettings handler : createSettings()) {
            handler.prepare((com.zentaria.applapi.FeatureBuilder) settings, (com.zentaria.applapi.ApplContext) context);
            handler.defineVariables(settings, context);
            handler.setDefaults((com.zentaria.applapi.FeatureBuilder) settings, (com.zentaria.applapi.ApplContext) context);
            handler.addParameterGroups(settings, context);
            handler.teardown(settings, context);
        }
    }

    /** Builds the feature's component through the hooks of every spelling, then runs its variable hooks. */
    public Component build(Appl2Model model, StandInContext context, PhysicsFeature feature) {
        StandInSettings.setCurrent(feature);
        refreshFeature(feature);
        updatePins(feature);
        Component parent = parentOf(model, context);
        Component component = createComponent(model, context, parent, feature);
        if (component == null) {
            component = buildComponent(model, context, parent, feature);
        }
        if (component != null) {
            configureComponent(component, feature);
            HashMap<String, List<String>> pinMap = getPinNames();
            if (pinMap == null) {
                pinMap = getPinConnections();
            }
            if (pinMap == null) {
                pinMap = getPinMap();
            }
            connect(component, pinMap, feature);
            model.components().setComponent(feature, component);
        }
        for (VariableProvider provider : getChildFeatures(feature, context)) {
            if (provider instanceof CircuitDevice) {
                ((CircuitDevice) provider).registerVariables(model, context, feature);
            }
        }
        for (ComponentBuilder builder : getInterfaces(feature, context)) {
            if (builder instanceof CircuitDevice) {
                ((CircuitDevice) builder).addVariables(model, context, feature);
            }
        }
        for (ComponentContributor contributor : getListeners(feature, context)) {
            if (contributor instanceof CircuitDevice) {
                ((CircuitDevice) contributor).registerOutputs(model, context, feature);
            }
        }
        if (component != null) {
            connectPins(model, context, feature);
        }
        return component;
    }

    /** The circuit a device's component is built in: the interface's top component. */
    public static Component parentOf(Appl2Model model, StandInContext context) {
        return new Component(context.getModelApplMode().tag(), "Circuit", null);
    }

    /** Puts the pins of the pin map on the component, each on the feature's node of the same position. */
    public static void connect(Component component, Map<String, List<String>> pinMap, PhysicsFeature feature) {
        if (pinMap == null) {
            return;
        }
        String nodesName = PhysicsDB.Res.aM.name();
        String[] nodes = feature.hasParam(nodesName) ? feature.getStringArray(nodesName) : new String[0];
        int index = 0;
        for (String pin : pinMap.keySet()) {
            component.addPin(pin, index < nodes.length ? nodes[index] : null);
            index++;
        }
    }

    private static HashMap<String, List<String>> selfMap(String[] names) {
        HashMap<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        for (String name : names) {
            List<String> to = new ArrayList<String>();
            to.add(name);
            map.put(name, to);
        }
        return map;
    }
}
