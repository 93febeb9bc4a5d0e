// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class DoubleProp implements Property {
    private final String name;
    private final String description;
    private final double value;

    public DoubleProp(String name, String description, double value) {
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public Object getDefault() { return value; }
}
