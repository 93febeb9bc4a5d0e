// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class bh {
    public bh() {}
    public void a(Object a0) { }
}
