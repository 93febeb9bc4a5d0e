// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class StringProp extends BaseProp {
    private AllowedValues allowed;

    public StringProp(String name, String description, String value) { super(name, description, value); }

    public StringProp(String name, String description, String value, AllowedValues allowed) {
        this(name, description, value);
        this.allowed = allowed;
    }

    public AllowedValues getAllowedValues() { return allowed; }
}
