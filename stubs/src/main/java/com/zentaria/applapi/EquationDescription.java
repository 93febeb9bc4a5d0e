// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class EquationDescription {
    public EquationDescription() {}
    public void add(Object a0) { }
}
