// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class TexBuilder {
    public TexBuilder() {}
    public TexBuilder(Object a0) {}
    public com.zentaria.applapi.TexBuilder append(Object a0) { return null; }
    public void appendBold(Object a0) { }
    public void build() { }
    public com.zentaria.applapi.TexBuilder frac(Object a0, Object a1) { return null; }
}
