// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class PrefixNaming implements com.zentaria.applapi.Naming {
    public PrefixNaming() {}
    public PrefixNaming(Object a0) {}
    public PrefixNaming(Object a0, Object a1) {}
    private String tag = "";
    private String suffix = "";
    private String prefix = "";
    public PrefixNaming setTag(String tag) { this.tag = tag; return this; }
    public PrefixNaming setSuffix(String suffix) { this.suffix = suffix; return this; }
    public PrefixNaming setPrefix(String prefix) { this.prefix = prefix; return this; }
    /** A name: the prefix, the tag, the base name and the suffix. */
    public String name(String base) { return prefix + tag + base + suffix; }
}
