// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.b;

public class n {
    public n() {}
    public n(Object a0, Object a1) {}
    /** The entity dimensions the feature applies to. */
    public int[] a(com.zentaria.applapi.e a0, int a1) { return new int[0]; }
    protected com.zentaria.applapi.bf[] ae_() { return new com.zentaria.applapi.bf[0]; }
}
