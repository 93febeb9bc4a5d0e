// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

public class e {
    public e() {}
    public e(Object a0) {}
    public void a(Object a0) { }
    public void b() { }
    public void b(Object a0, Object a1) { }
    public void c(Object a0) { }
    public void d() { }
    public void d(Object a0) { }
    public void e(Object a0) { }
}
