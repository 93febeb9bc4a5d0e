// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

public class IntSet {
    public IntSet() {}
    public IntSet(Object a0) {}
    public void add(Object a0) { }
    public void contains(Object a0) { }
    public void toArray() { }
}
