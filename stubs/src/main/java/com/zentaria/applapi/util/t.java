// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class t implements com.zentaria.applapi.bf {
    public t() {}
    public t(Object a0, Object a1) {}
    public void a(Object a0) { }
    public String b() { return null; }
    public String e() { return null; }
}
