// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class SubFeature {
    public SubFeature() {}
    public SubFeature(Object a0, Object a1) {}
    public void addVariableDefinition(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void addWeakEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    /** The settings of the sub-feature. */
    protected com.zentaria.applapi.SettingsProvider[] getSettingsFeatures() { return new com.zentaria.applapi.SettingsProvider[0]; }
    public int[] getDimensions(com.zentaria.applapi.ApplModeContext a0, int a1) { return new int[0]; }
}
