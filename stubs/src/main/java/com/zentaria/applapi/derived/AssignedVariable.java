// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.derived;

public class AssignedVariable implements com.zentaria.applapi.DerivedVariableMaker {
    public AssignedVariable() {}
    public AssignedVariable(Object a0, Object a1) {}
}
