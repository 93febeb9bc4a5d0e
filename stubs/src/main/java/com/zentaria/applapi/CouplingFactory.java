// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class CouplingFactory {
    public CouplingFactory() {}
    public static com.zentaria.model.internal.Cpl createIntegration(Object a0, Object a1) { return null; }
}
