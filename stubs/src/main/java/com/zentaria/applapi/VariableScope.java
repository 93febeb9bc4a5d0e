// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class VariableScope {
    public VariableScope() {}
    public VariableScope(Object a0, Object a1) {}
}
