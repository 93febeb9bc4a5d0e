// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class CouplingFactory {
    public CouplingFactory() {}
    /** Creates the integration coupling operator of that name. */
    public static com.zentaria.model.internal.Cpl createIntegration(Object context, Object name) { return new com.zentaria.model.internal.StandInCoupling(name); }
}
