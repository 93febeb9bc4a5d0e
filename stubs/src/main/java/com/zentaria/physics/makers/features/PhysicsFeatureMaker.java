// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.makers.features;

/**
 * Every method here has an empty body, so applying or setting defaults changes nothing.
 */
public class PhysicsFeatureMaker {
    public PhysicsFeatureMaker() {}
    public void apply(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void applyDefaults(com.zentaria.applapi.PropertySetup a0, com.zentaria.applapi.ApplModeContext a1) { }
    public void initDefaults(com.zentaria.applapi.PropertySetup a0, com.zentaria.applapi.ApplModeContext a1) { }
    public void setDisplayOptions(com.zentaria.applapi.PropertySetup a0, com.zentaria.applapi.ApplModeContext a1) { }
    public void setSolveForOptions(com.zentaria.applapi.PropertySetup a0, com.zentaria.applapi.ApplModeContext a1) { }
    public void setupExtra(com.zentaria.applapi.PropertySetup a0, com.zentaria.applapi.ApplModeContext a1) { }
}
