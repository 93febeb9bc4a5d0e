// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

/** A coupling operator of the model (e.g. an integration): its name, its settings and its selection. */
public class StandInCoupling implements Cpl {
    private final String name;
    private final java.util.Map<String, Object> settings = new java.util.LinkedHashMap<String, Object>();
    private final LocalSelection selection = new LocalSelection("geom1", 0);

    public StandInCoupling(Object name) { this.name = String.valueOf(name); }

    public String getName() { return name; }
    public Object get(String key) { return settings.get(key); }
    public void set(Object key, Object value) { settings.put(String.valueOf(key), value); }
    public Selection getSelection() { return selection; }
    public Selection selection() { return selection; }
    public String scopeDot() { return name + "."; }
    public String shortScopeDot() { return name + "."; }
}
