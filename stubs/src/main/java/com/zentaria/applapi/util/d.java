// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class d<T> {
    public d() {}
    public d(Object a0, Object a1) {}
}
