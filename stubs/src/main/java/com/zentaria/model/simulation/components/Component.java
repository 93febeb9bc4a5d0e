// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A circuit component as the host's netlist holds it: pins with their nodes, variables, inputs, parameters, models. */
public class Component {
    private final String name;
    private final String type;
    private final Component parent;
    private final Map<String, String> pins = new LinkedHashMap<String, String>();
    private final List<ComponentVar> vars = new ArrayList<ComponentVar>();
    private final List<ComponentInput> inputs = new ArrayList<ComponentInput>();
    private final List<ComponentParam> params = new ArrayList<ComponentParam>();
    private final List<ComponentModel> models = new ArrayList<ComponentModel>();
    private ComponentVar instance;

    public Component(String name, String type, Component parent) {
        this.name = name;
        this.type = type;
        this.parent = parent;
    }

    public String getName() { return name; }
    public String getType() { return type; }
    public Component getParent() { return parent; }

    public void addPin(String pin, String node) { pins.put(pin, node); }
    public void addInput(ComponentInput input) { inputs.add(input); }
    public void addModel(ComponentModel model) { models.add(model); }
    public void addParam(ComponentParam param) { params.add(param); }
    public void addVar(ComponentVar var) { vars.add(var); }

    /** The model of this component in an instance context; the first model, created when there is none. */
    public ComponentModel getModel(Object instContext, Object name) {
        if (models.isEmpty()) {
            addModel(new ComponentModel(this, String.valueOf(name)));
        }
        return models.get(0);
    }

    /** Pin name to node name: the device's pins, then the variables of type "Pin" (internal or external pins). */
    public Map<String, String> getPins() {
        Map<String, String> all = new LinkedHashMap<String, String>(pins);
        for (ComponentVar var : vars) {
            if ("Pin".equals(var.getType()) && !all.containsKey(var.getName())) {
                all.put(var.getName(), null);
            }
        }
        return all;
    }

    /** This component as a variable of its parent; its Mod replaces the component's inputs. */
    public ComponentVar getInstanceVar() {
        if (instance == null) {
            instance = new ComponentVar(name, type);
        }
        return instance;
    }

    /** Input name to the expression that feeds it, from the instance variable's Mod. */
    public Map<String, String> getMods() {
        Mod mod = instance == null ? null : instance.getMod();
        return mod == null ? new LinkedHashMap<String, String>() : mod.getEntries();
    }

    public List<ComponentVar> getVars() { return vars; }
    public List<ComponentInput> getInputs() { return inputs; }
    public List<ComponentParam> getParams() { return params; }
    public List<ComponentModel> getModels() { return models; }

    /** Variable names with their component type, e.g. "VT", "rsn:Pin", "c:TwoPin". */
    public List<String> getVariables() {
        List<String> out = new ArrayList<String>();
        for (ComponentVar var : vars) {
            out.add(var.toString());
        }
        return out;
    }

    /** Every equation of every model, as "lhs = rhs". */
    public List<String> getEquations() {
        List<String> out = new ArrayList<String>();
        for (ComponentModel model : models) {
            for (Equation eq : model.getEquations()) {
                out.add(eq.toString());
            }
        }
        return out;
    }

    /** Every connection of every model, as "a-b". */
    public List<String> getConnections() {
        List<String> out = new ArrayList<String>();
        for (ComponentModel model : models) {
            for (Connection conn : model.getConnections()) {
                out.add(conn.toString());
            }
        }
        return out;
    }
}
