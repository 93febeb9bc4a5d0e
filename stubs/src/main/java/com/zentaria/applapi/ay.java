// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** A condition on the interface's properties under which a feature applies. */
public interface ay extends com.zentaria.applapi.FeatureCondition {
    /** The names of the interface properties the condition reads. */
    default String[] a(com.zentaria.model.applapi.IApplMode physics) { return new String[0]; }
    /** Whether the condition holds for the interface and feature. */
    default boolean a(com.zentaria.model.internal.physics.Physics physics, com.zentaria.model.internal.ParameterContainer container) { return true; }
}
