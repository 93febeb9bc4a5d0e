// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class h {
    public h() {}
    public h(Object a0, Object a1) {}
    public com.zentaria.applapi.variables.h b() { return null; }
    public void d() { }
    public com.zentaria.applapi.variables.h d(Object a0) { return null; }
    public com.zentaria.applapi.Result g(Object a0) { return null; }
    public com.zentaria.applapi.variables.h h(Object a0) { return null; }
    public com.zentaria.applapi.variables.h i(Object a0) { return null; }
    public com.zentaria.applapi.Result m() { return null; }
}
