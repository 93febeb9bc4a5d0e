// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public class SimpleSelection {
    public SimpleSelection() {}
    public SimpleSelection(Object a0, Object a1, Object a2) {}
    public com.zentaria.model.internal.Selection all() { return null; }
    public com.zentaria.model.internal.Selection set(Object a0) { return null; }
}
