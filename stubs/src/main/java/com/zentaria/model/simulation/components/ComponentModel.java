// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

import java.util.ArrayList;
import java.util.List;

public class ComponentModel {
    private final Component component;
    private final String name;
    private final List<Equation> equations = new ArrayList<Equation>();
    private final List<Connection> connections = new ArrayList<Connection>();
    private final List<ComponentVar> vars = new ArrayList<ComponentVar>();

    public ComponentModel() { this(null, ""); }
    public ComponentModel(Component component, String name) {
        this.component = component;
        this.name = name;
    }

    public Component getComponent() { return component; }
    public String getName() { return name; }
    public void addConn(Connection connection) { connections.add(connection); }
    public void addEq(Equation equation) { equations.add(equation); }
    public void addVar(ComponentVar var) { vars.add(var); }
    public List<Equation> getEquations() { return equations; }
    public List<Connection> getConnections() { return connections; }
    public List<ComponentVar> getVars() { return vars; }
}
