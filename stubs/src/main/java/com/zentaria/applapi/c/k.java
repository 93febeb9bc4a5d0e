// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.c;

public class k implements com.zentaria.applapi.ad, com.zentaria.applapi.l {
    public k() {}
    public k(Object a0, Object a1) {}
}
