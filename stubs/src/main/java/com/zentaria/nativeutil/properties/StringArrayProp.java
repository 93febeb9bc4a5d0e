// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class StringArrayProp implements Property {
    private final String name;
    private final String description;
    private final String[] value;

    public StringArrayProp(String name, String description, String[] value) {
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public Object getDefault() { return value; }
}
