// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class PrefixNaming implements com.zentaria.applapi.Naming {
    public PrefixNaming() {}
    public PrefixNaming(Object a0) {}
    public PrefixNaming(Object a0, Object a1) {}
    public com.zentaria.applapi.Result setTag(Object a0) { return null; }
}
