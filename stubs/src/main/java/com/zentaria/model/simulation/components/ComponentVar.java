// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

/** A component variable; its type is "" (a plain variable), "Pin" or a component type such as "TwoPin". */
public class ComponentVar {
    private final String name;
    private final String type;
    private Mod mod;

    public ComponentVar() { this("", ""); }
    public ComponentVar(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() { return name; }
    public String getType() { return type; }
    public Mod getMod() { return mod; }
    public void setMod(Mod mod) { this.mod = mod; }

    public String toString() { return type == null || type.length() == 0 ? name : name + ":" + type; }
}
