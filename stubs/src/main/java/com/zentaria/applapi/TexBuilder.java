// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** TeX display text built piece by piece. */
public class TexBuilder extends Formula {
    public TexBuilder() {}
    public TexBuilder(Object start) { super(start); }

    public TexBuilder append(Object x) { add(x); return this; }
    public TexBuilder appendBold(Object x) { add(vecText(x)); return this; }
    public TexBuilder frac(Object a, Object b) { add(fracText(a, b)); return this; }
    public TexBuilder build() { return this; }
}
