// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class p {
    public p() {}
    public p(Object a0) {}
    public com.zentaria.applapi.b_2 d(Object a0) { return null; }
}
