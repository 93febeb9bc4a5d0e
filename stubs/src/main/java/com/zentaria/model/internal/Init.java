// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/** Initial values of global states, by state name. */
public class Init {
    private final Map<String, String> values = new LinkedHashMap<String, String>();
    private boolean global;

    /** Where the initial values apply; global() makes them global. */
    public class Where {
        public Where global() {
            global = true;
            return this;
        }
    }

    public Init set(String name, String value) {
        values.put(name, value);
        return this;
    }

    public Where selection() { return new Where(); }

    public String get(String name) { return values.get(name); }
    public Map<String, String> getValues() { return values; }
    public boolean isGlobal() { return global; }

    public String toString() { return values + (global ? " global" : ""); }
}
