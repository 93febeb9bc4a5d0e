// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** Names variables of a model: a prefix, a scope and a suffix, set in a chain. */
public class ModelNameDescriptor implements com.zentaria.applapi.NameDescriptor, com.zentaria.applapi.NameScheme {
    private String prefix = "";
    private String scope = "";
    private String suffix = "";

    public ModelNameDescriptor() {}
    public ModelNameDescriptor(Object a0) {}

    public NameScheme prefix(Object prefix) { this.prefix = String.valueOf(prefix); return this; }
    public NameDescriptor scope(Object scope) { this.scope = String.valueOf(scope); return this; }
    public NameDescriptor suffix(Object suffix) { this.suffix = String.valueOf(suffix); return this; }

    /** The full name of a variable under this descriptor. */
    public String name(String name) { return scope + prefix + name + suffix; }
}
