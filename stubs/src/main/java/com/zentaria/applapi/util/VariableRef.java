// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class VariableRef {
    public VariableRef() {}
    public VariableRef(Object a0, Object a1) {}
}
