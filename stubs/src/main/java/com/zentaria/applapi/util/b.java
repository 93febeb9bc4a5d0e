// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class b implements com.zentaria.applapi.bf {
    public b() {}
    public b(Object a0, Object a1, Object a2) {}
}
