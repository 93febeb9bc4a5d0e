// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class StringProp implements Property {
    private final String name;
    private final String description;
    private final String value;
    private AllowedValues allowed;

    public StringProp(String name, String description, String value) {
        this.name = name;
        this.description = description;
        this.value = value;
    }

    public StringProp(String name, String description, String value, AllowedValues allowed) {
        this(name, description, value);
        this.allowed = allowed;
    }

    public AllowedValues getAllowedValues() { return allowed; }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public Object getDefault() { return value; }
}
