// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class a {
    public a() {}
    public a(Object a0) {}
}
