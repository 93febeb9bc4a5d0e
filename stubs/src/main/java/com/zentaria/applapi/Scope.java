// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class Scope {
    private final String scopeDot;

    public Scope() { this(""); }
    public Scope(Object a0) { this.scopeDot = a0 == null ? "" : String.valueOf(a0); }
    public String prefix(Object a0) { return scopeDot + a0; }
}
