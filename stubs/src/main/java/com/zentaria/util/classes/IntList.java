// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

public class IntList {
    public IntList() {}
    public IntList(Object a0) {}
    public void add(Object a0) { }
    public void contains(Object a0) { }
    public void get(Object a0) { }
    public void indexOf(Object a0) { }
    public void length() { }
    public void set(Object a0, Object a1) { }
    public void size() { }
    public int toArray() { return 0; }
}
