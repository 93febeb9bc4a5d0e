// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class f extends com.zentaria.applapi.variables.k {
    public f() {}
    public f(Object a0, Object a1, Object a2, Object a3) {}
}
