// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public enum PhysicalConstantID {
    PERMEABILITY_OF_VACUUM("mu0", "\\mu_0"), PERMITTIVITY_OF_VACUUM("epsilon0", "\\epsilon_0");

    private final String varName;
    private final String symbol;

    PhysicalConstantID(String varName, String symbol) {
        this.varName = varName;
        this.symbol = symbol;
    }

    public String symbol() { return symbol; }
    /** The name of the constant in expressions. */
    public String varName() { return varName; }
}
