// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class ae {
    public ae() {}
    /** The name of the feature's input for a variable, e.g. "T" for the temperature. */
    public static String a(Object feature, Object variable) {
        return variable instanceof com.zentaria.model.applapi.VariableDataBase ? ((com.zentaria.model.applapi.VariableDataBase) variable).name() : String.valueOf(variable);
    }
    /** The name of the feature's input for the quantity, e.g. "electricpotential". */
    public static String a(Object feature, Object quantity, Object components) {
        return quantity instanceof com.zentaria.model.internal.physics.PhysicalQuantityID
            ? ((com.zentaria.model.internal.physics.PhysicalQuantityID) quantity).varName()
            : ((com.zentaria.model.internal.physics.IPhysicalQuantity) quantity).fieldName();
    }
    /** Whether the host's own variables of the base feature are added too; the stand-in's base adds none. */
    public static boolean b(Object feature) { return false; }
    /** Whether the feature's interface is solved in a linear perturbation study. */
    public static boolean c(Object feature) { return FeatureUtil.isLinearPerturbation(feature); }
}
