// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class k {
    public k() {}
    public k(Object a0) {}
    public k(Object a0, Object a1) {}
    public k(Object a0, Object a1, Object a2) {}
    public k(Object a0, Object a1, Object a2, Object a3) {}
    public void a(Object a0) { }
    public void a(Object a0, Object a1) { }
    public com.zentaria.applapi.variables.k a(Object a0, Object a1, Object a2) { return null; }
    public com.zentaria.applapi.variables.k b() { return null; }
    public void b(Object a0, Object a1) { }
    public com.zentaria.applapi.variables.k c(Object a0) { return null; }
    public void d() { }
    public com.zentaria.applapi.variables.k d(Object a0) { return null; }
    public com.zentaria.applapi.variables.k e(Object a0) { return null; }
    public com.zentaria.applapi.variables.k f(Object a0) { return null; }
    public com.zentaria.applapi.variables.k g(Object a0) { return null; }
    public com.zentaria.applapi.variables.k h(Object a0) { return null; }
    public com.zentaria.applapi.variables.k i(Object a0) { return null; }
    public com.zentaria.model.applapi.VariableInfo id(Object a0) { return null; }
    public com.zentaria.applapi.variables.k j(Object a0) { return null; }
    public void k(Object a0) { }
    public com.zentaria.applapi.variables.k l(Object a0) { return null; }
    public com.zentaria.applapi.variables.k m() { return null; }
    public com.zentaria.applapi.variables.k m(Object a0) { return null; }
    public com.zentaria.applapi.variables.k n() { return null; }
    public com.zentaria.applapi.variables.k o() { return null; }
    public void p() { }
    public com.zentaria.model.applapi.VariableInfo src2dst(Object a0) { return null; }
    public void useWeak(Object a0) { }
    public void y() { }
}
