// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class Index {
    public Index() {}
    public Index(Object a0) {}
}
