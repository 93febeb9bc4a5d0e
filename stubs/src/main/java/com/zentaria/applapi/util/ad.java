// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ad implements com.zentaria.applapi.DeclarationProvider, com.zentaria.applapi.SettingsProvider, com.zentaria.applapi.SolverEventHandler {
    public ad() {}
    public void a(Object a0, Object a1) { }
    public void b(Object a0, Object a1) { }
    public void c(Object a0, Object a1) { }
    public void d(Object a0, Object a1) { }
    public void e(Object a0, Object a1) { }
    protected com.zentaria.applapi.bf[] a() { return new com.zentaria.applapi.bf[0]; }
    public void a(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
    public void b(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
    public void c(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
    public void d(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
    public void e(com.zentaria.applapi.v a0, com.zentaria.applapi.e a1) { }
}
