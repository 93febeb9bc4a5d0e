// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.features;

public class InfiniteElementFeature {
    public InfiniteElementFeature() {}
    /** The axes whose coordinate planes can be symmetry planes of the model: one per space dimension. */
    public InfiniteElementFeature(com.zentaria.applapi.ApplModeInfo applMode) {
        String[] names = applMode.getSDim(null).getCoordNames();
        symmetryAxes = java.util.Arrays.copyOf(names, applMode.getNSDims());
    }
    protected String[] symmetryAxes = new String[0];
    public void addProperties(Object a0, Object a1) { }
    public void defineInfinityElement(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) { }
    public void resolveExpressions(Object a0, Object a1, Object a2) { }
    public void addProperties(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeInfo a1) { }
    public void defineFarField(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeInfo a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
    public void setOptions(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeInfo a1) { }
    protected void storeFieldSources(com.zentaria.model.internal.ElemFeature a0, com.zentaria.applapi.Appl2Model a1, com.zentaria.model.internal.physics.PhysicsFeature a2, String a3) { }
}
