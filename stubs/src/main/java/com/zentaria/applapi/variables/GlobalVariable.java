// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public class GlobalVariable {
    public GlobalVariable() {}
    public GlobalVariable(Object a0) {}
    public void withPrefix(Object a0) { }
}
