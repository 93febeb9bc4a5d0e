// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/**
 * Display equations of a feature, in the order added (see bh). An EquationSet is an
 * EquationDisplay; the plug-in's ChargeConservationEquations, returned as an EquationSet, must
 * extend EquationSet (conflict C3).
 */
public class EquationSet extends EquationDisplay implements StudyExtension {
    public EquationSet() {}
    public EquationSet(Object first) { put(first); }

    public void addEquations(Object equations) { put(equations); }
}
