// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class NamedVariable {
    public NamedVariable() {}
    public NamedVariable(Object a0) {}
}
