// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureCondition extends com.zentaria.applapi.ComponentOptions {
    default String[] getRequiredProps(com.zentaria.model.applapi.IApplMode a0) { return new String[0]; }
    default boolean isApplicable(com.zentaria.model.internal.physics.Physics a0, com.zentaria.model.internal.ParameterContainer a1) { return false; }
}
