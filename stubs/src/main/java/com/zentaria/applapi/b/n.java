// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.b;

public class n {
    public n() {}
    public n(Object a0, Object a1) {}
    protected com.zentaria.applapi.bf[] ae_() { return new com.zentaria.applapi.bf[0]; }
}
