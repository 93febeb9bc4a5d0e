// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class k implements com.zentaria.applapi.bf {
    public k() {}
    public k(Object a0, Object a1) {}
}
