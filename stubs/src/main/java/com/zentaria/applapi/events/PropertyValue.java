// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.events;

/** A property value as a change event carries it. */
public class PropertyValue {
    private final String[] value;

    public PropertyValue(String[] value) { this.value = value == null ? new String[0] : value.clone(); }
    public String[] getValue() { return value.clone(); }
    public String getString() { return value.length == 0 ? "" : value[0]; }
}
