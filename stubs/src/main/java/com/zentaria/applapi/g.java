// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class g {
    public g() {}
    public g(Object a0) {}
    public com.zentaria.applapi.g a(Object a0) { return null; }
    public void b(Object a0) { }
    public void c() { }
    public com.zentaria.applapi.g d(Object a0, Object a1) { return null; }
    public com.zentaria.applapi.g f(Object a0) { return null; }
    public com.zentaria.applapi.g f(Object a0, Object a1) { return null; }
    public void g(Object a0, Object a1) { }
    public void h(Object a0, Object a1) { }
    public void i(Object a0) { }
    public void k(Object a0) { }
    public void q(Object a0) { }
}
