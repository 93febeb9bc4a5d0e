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
    /** An infinite element sits on boundaries: one dimension below the space. */
    public int[] getDimensions(com.zentaria.applapi.ApplModeInfo applMode, int dim) { return new int[] {applMode.getSDimMax() - 1}; }
    public void addProperties(Object a0, Object a1) { }
    /**
     * Adds an infinite element of the given type on the feature's boundaries: it records the element
     * (symmetry factors, far-field component expressions, wave number) and stores its field sources.
     */
    public void defineInfinityElement(com.zentaria.applapi.ApplModeInfo applMode, final com.zentaria.applapi.Appl2Model model,
            final com.zentaria.model.internal.physics.PhysicsFeature feature, String[] symmetry, final String elementType, String[] farField, String wavenumber) {
        model.addElement(elementType, "symmetry " + java.util.Arrays.toString(symmetry) + ", farfield " + java.util.Arrays.toString(farField)
            + ", k " + wavenumber, feature.selection());
        storeFieldSources(new com.zentaria.model.internal.ElemFeature() {
            public void set(Object key, Object value) {
                model.addElement(elementType + "." + key, com.zentaria.applapi.Appl2Model.text(value), feature.selection());
            }
        }, model, feature, elementType);
    }
    public void resolveExpressions(Object a0, Object a1, Object a2) { }
    public void addProperties(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeInfo a1) { }
    public void defineFarField(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplModeInfo a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
    public void setDefaults(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeInfo a1) { }
    public void setOptions(com.zentaria.applapi.PropertySpec a0, com.zentaria.applapi.ApplModeInfo a1) { }
    protected void storeFieldSources(com.zentaria.model.internal.ElemFeature a0, com.zentaria.applapi.Appl2Model a1, com.zentaria.model.internal.physics.PhysicsFeature a2, String a3) { }
}
