// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.a;

public class h {
    public h() {}
    public h(Object a0, Object a1, Object a2) {}
    public void c(Object a0, Object a1, Object a2) { }
    /** The entity dimensions the feature applies to. */
    public int[] a(com.zentaria.applapi.e a0, int a1) { return new int[0]; }
    /** The settings providers of the feature. */
    protected com.zentaria.applapi.bf[] c() { return new com.zentaria.applapi.bf[0]; }
}
