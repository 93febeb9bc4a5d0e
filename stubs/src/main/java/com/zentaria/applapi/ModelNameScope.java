// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ModelNameScope implements com.zentaria.applapi.NameScope {
    private String prefix = "";
    private String suffix = "";

    public ModelNameScope() {}
    public ModelNameScope(Object model) {}

    public NameScope setPrefix(Object prefix) {
        this.prefix = String.valueOf(prefix);
        return this;
    }

    public NameScope setSuffix(Object suffix) {
        this.suffix = String.valueOf(suffix);
        return this;
    }

    public String qualify(String name) { return prefix + name + suffix; }
}
