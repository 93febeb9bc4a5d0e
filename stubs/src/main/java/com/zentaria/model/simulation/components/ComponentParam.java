// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.simulation.components;

public class ComponentParam {
    private final String name;
    private String value;

    public ComponentParam() { this("", ""); }
    public ComponentParam(String name, String type) { this.name = name; }
    public String getName() { return name; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
