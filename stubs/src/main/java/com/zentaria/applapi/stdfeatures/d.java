// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.stdfeatures;

public class d<T> extends com.zentaria.applapi.ai {
    public d() {}
    public d(Object a0, Object a1) {}
}
