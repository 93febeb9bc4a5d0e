// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

/** What every property of the stand-in holds: a name, a description and a default value. */
public class BaseProp implements Property {
    private final String name;
    private final String description;
    private final Object value;

    protected BaseProp(String name, String description, Object value) {
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public Object getDefault() { return value; }
}
