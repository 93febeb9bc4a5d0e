// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class BooleanProp implements Property {
    private final String name;
    private final String description;
    private final boolean value;

    public BooleanProp(String name, String description, boolean value) {
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public Object getDefault() { return value; }
}
