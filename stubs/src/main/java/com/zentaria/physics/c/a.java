// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.c;

public class a {
    public a() {}
    public a(Object a0, Object a1) {}
}
