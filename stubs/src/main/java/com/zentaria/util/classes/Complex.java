// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

public class Complex {
    public Complex() {}
    public Complex(Object a0, Object a1) {}
    public void abs() { }
    public void arg() { }
    public void im() { }
    public void re() { }
}
