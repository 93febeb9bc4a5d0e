// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityInitialValues implements com.zentaria.applapi.SolverEventHandler {
    public QuantityInitialValues() {}
    public QuantityInitialValues(Object a0, Object a1) {}
}
