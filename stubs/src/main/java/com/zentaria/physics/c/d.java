// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.c;

import com.zentaria.applapi.Appl2Model;
import com.zentaria.applapi.StandInContext;
import com.zentaria.applapi.StandInSettings;
import com.zentaria.applapi.bf;
import com.zentaria.applapi.l;
import com.zentaria.model.internal.physics.PhysicsFeature;
import com.zentaria.model.simulation.components.Component;
import com.zentaria.model.simulation.components.ComponentVar;
import com.zentaria.physics.circuit.CircuitDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Circuit device base of the obfuscated spelling: settings list c(), build hook a(Appl2Model, e, Component, PhysicsFeature),
 * pin map b(), component type a(), makers a(PhysicsFeature, e) whose a(Appl2Model, e, PhysicsFeature) declares variables.
 */
public class d implements com.zentaria.applapi.FeatureElement {
    private final Object type;
    private final Map<String, String> pinPairs = new LinkedHashMap<String, String>();
    private Component current;
    private PhysicsFeature building;

    public d() { this(null, null); }
    public d(Object type, Object context) { this.type = type; }

    /** The resource the device registers under, e.g. SpiceDB.Res.Resistor. */
    public Object getType() { return type; }

    // --- hooks the devices override

    public Component a(Appl2Model model, com.zentaria.applapi.e context, Component parent, PhysicsFeature feature) { return null; }
    protected String a() { return null; }
    public HashMap<String, List<String>> b() { return new HashMap<String, List<String>>(); }
    protected bf[] c() { return new bf[0]; }
    public l[] a(PhysicsFeature feature, com.zentaria.applapi.e context) { return new l[0]; }
    protected List<String> g() { return new ArrayList<String>(); }
    protected String e(PhysicsFeature feature) { return feature.tag(); }
    protected void d(PhysicsFeature feature) { }
    protected com.zentaria.applapi.a.g[] a(com.zentaria.applapi.e context, PhysicsFeature feature) { return new com.zentaria.applapi.a.g[0]; }
    public void postCreateInit(PhysicsFeature feature) { }

    // --- helpers the devices call

    /** Creates the device's component under parent, of this device's type a(). */
    protected Component a(String name, Component parent, com.zentaria.applapi.e context) {
        current = new Component(name, a(), parent);
        return current;
    }

    /** Pin map with each pin connected to itself. */
    protected HashMap<String, List<String>> a(String[] pins) {
        HashMap<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        for (String pin : pins) {
            List<String> to = new ArrayList<String>();
            to.add(pin);
            map.put(pin, to);
        }
        return map;
    }

    /** The feature's nodes (aM), each with the pins of the given list at its position. */
    protected HashMap<String, List<String>> a(List<String> pins) {
        String nodesName = com.zentaria.physics.util.PhysicsDB.Res.aM.name();
        String[] nodes = building != null && building.hasParam(nodesName) ? building.getStringArray(nodesName) : new String[0];
        HashMap<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        for (int i = 0; i < pins.size() && i < nodes.length; i++) {
            if (!map.containsKey(nodes[i])) {
                map.put(nodes[i], new ArrayList<String>());
            }
            map.get(nodes[i]).add(pins.get(i));
        }
        return map;
    }

    /** Clears the pin pairs set by a(String, String). */
    protected void j() { pinPairs.clear(); }

    /** Pairs an instance node with a pin of the linked block. */
    protected void a(String node, String pin) { pinPairs.put(node, pin); }

    public Map<String, String> getPinPairs() { return pinPairs; }

    /** The variable of this device's component in its parent: it carries the Mod of the component's inputs. */
    protected ComponentVar a(Appl2Model model, PhysicsFeature feature) {
        Component component = model.getComponentTable().getComponent(feature);
        return component != null ? component.getInstanceVar() : new ComponentVar(feature.tag(), a());
    }

    // --- the host's side

    /** After the feature is created: its event handlers go into its event hooks, then postCreateInit runs. */
    public void declareEvents(StandInContext context, PhysicsFeature feature) {
        feature.getEventHooks().addAll(java.util.Arrays.asList(a(context, feature)));
        postCreateInit(feature);
    }

    public void declareSettings(StandInContext context, PhysicsFeature feature) {
        StandInSettings.setCurrent(feature);
        declareSettings(c(), new StandInSettings(feature), context);
    }

    /** Runs the settings hooks of spelling A: conditions, declarations, defaults, groups, the rest. */
    public static void declareSettings(bf[] handlers, StandInSettings settings, StandInContext context) {
        for (bf handler : handlers) {
            handler.a(settings, context);
            handler.d(settings, context);
            handler.b(settings, context);
            handler.c(settings, context);
            handler.e(settings, context);
        }
    }

    public Component build(Appl2Model model, StandInContext context, PhysicsFeature feature) {
        StandInSettings.setCurrent(feature);
        building = feature;
        d(feature);
        Component component = a(model, context, CircuitDevice.parentOf(model, context), feature);
        if (component != null) {
            CircuitDevice.connect(component, b(), feature);
            model.getComponentTable().setComponent(feature, component);
        }
        for (l maker : a(feature, context)) {
            maker.a(model, context, feature);
        }
        return component;
    }
}
