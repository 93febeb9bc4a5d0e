// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureInputDef {
    default void declareInputs(com.zentaria.applapi.FeatureInputs a0, com.zentaria.applapi.ApplInterface a1) { }
    default void setAllowedValues(com.zentaria.applapi.FeatureInputs a0, com.zentaria.applapi.ApplInterface a1) { }
    default void setDefaults(com.zentaria.applapi.FeatureInputs a0, com.zentaria.applapi.ApplInterface a1) { }
    default void setLayout(com.zentaria.applapi.FeatureInputs a0, com.zentaria.applapi.ApplInterface a1) { }
    default void setVisibility(com.zentaria.applapi.FeatureInputs a0, com.zentaria.applapi.ApplInterface a1) { }
}
