// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class VariableContext {
    public VariableContext() {}
    public VariableContext(Object a0) {}
}
