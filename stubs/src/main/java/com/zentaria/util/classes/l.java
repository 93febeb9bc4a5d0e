// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

public class l {
    public l() {}
    public l(Object a0) {}
    public com.zentaria.util.classes.l a(Object a0) { return null; }
    public void b() { }
    public com.zentaria.util.classes.l b(Object a0) { return null; }
    public com.zentaria.util.classes.l b(Object a0, Object a1) { return null; }
    public void f() { }
    public void g() { }
}
