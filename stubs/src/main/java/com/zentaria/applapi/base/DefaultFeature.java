// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.base;

/**
 * Each method has an empty body or returns null, false or an empty array, and the four-argument
 * constructor ignores its arguments, so this feature contributes no dimensions, declarations,
 * conditions or sub-features.
 */
public class DefaultFeature implements com.zentaria.applapi.ShapeDefinition, com.zentaria.applapi.ShapeMaker, com.zentaria.applapi.ModelContributor {
    public int[] getDimensions(com.zentaria.applapi.ApplKernel a0, int a1) { return new int[0]; }
    public DefaultFeature() {}
    public DefaultFeature(Object a0, Object a1, Object a2, Object a3) {}
    public void addPhysics(Object a0, Object a1, Object a2) { }
    public void createListeners() { }
    public void getFeatureList(Object a0, Object a1) { }
    public void addPhysics(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeContext a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    protected com.zentaria.applapi.DeclarationProvider[] createDeclarations() { return new com.zentaria.applapi.DeclarationProvider[0]; }
    public com.zentaria.applapi.FeatureCondition getCondition() { return null; }
    public com.zentaria.applapi.ModelContributor[] getFeatureList(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplModeContext a1) { return new com.zentaria.applapi.ModelContributor[0]; }
    public com.zentaria.applapi.FeatureCondition getModeFilter() { return null; }
    public boolean includeCoordinateSystemSetting() { return false; }
}
