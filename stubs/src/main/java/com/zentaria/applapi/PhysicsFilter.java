// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PhysicsFilter extends com.zentaria.applapi.ComponentSpec, com.zentaria.applapi.FeatureCondition, com.zentaria.applapi.ay {
    default String[] getPropertyNames(com.zentaria.model.applapi.IApplMode a0) { return new String[0]; }
    default boolean isApplicable(com.zentaria.model.internal.physics.Physics a0, com.zentaria.model.internal.ParameterContainer a1) { return false; }
    default String[] getRequiredProps(com.zentaria.model.applapi.IApplMode a0) { return new String[0]; }
}
