// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class e extends com.zentaria.applapi.variables.k {
    public e() {}
    public e(Object a0, Object a1) {}
}
