// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class Scope {
    private final String scopeDot;

    public Scope() { this(""); }
    public Scope(Object scopeDot) { this.scopeDot = scopeDot == null ? "" : String.valueOf(scopeDot); }
    public String prefix(Object name) { return scopeDot + name; }
}
