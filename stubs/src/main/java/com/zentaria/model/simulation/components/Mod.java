// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

import java.util.LinkedHashMap;
import java.util.Map;

/** Modifications of a component's inputs: input name to the expression that replaces it. */
public class Mod {
    private final Map<String, String> entries = new LinkedHashMap<String, String>();

    public Mod() {}
    public void add(String name, String expression) { entries.put(name, expression); }
    public Map<String, String> getEntries() { return entries; }

    public static Mod merge(Mod a, Mod b) {
        Mod out = new Mod();
        if (a != null) {
            out.entries.putAll(a.entries);
        }
        if (b != null) {
            out.entries.putAll(b.entries);
        }
        return out;
    }

    public String toString() { return entries.toString(); }
}
