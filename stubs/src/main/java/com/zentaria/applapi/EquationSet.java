// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class EquationSet extends com.zentaria.applapi.FormulaList implements com.zentaria.applapi.StudyExtension {
    public EquationSet() {}
    public EquationSet(Object a0) {}
    public void addEquation(Object a0) { }
    public void addEquations(Object a0) { }
}
