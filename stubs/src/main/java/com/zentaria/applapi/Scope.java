// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class Scope {
    public Scope() {}
    public Scope(Object a0) {}
    public void prefix(Object a0) { }
}
