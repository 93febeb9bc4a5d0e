// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ai extends com.zentaria.applapi.ApiFeature implements com.zentaria.applapi.ModelContributor {
    public ai() {}
    public ai(Object a0, Object a1) {}
    public ai(Object a0, Object a1, Object a2, Object a3) {}
    public void a(Object a0, Object a1) { }
    public com.zentaria.applapi.DomainType[] a(int a0, com.zentaria.applapi.e a1) { return new com.zentaria.applapi.DomainType[0]; }
    /** Names the feature's domain types are keyed by. */
    protected String[] e = new String[0];
    public void getOverwrites(Object a0, Object a1) { }
    public void getOverwrittenBy(Object a0, Object a1) { }
    /** The settings the current feature declared. */
    public com.zentaria.applapi.v m() { return new StandInSettings(StandInSettings.getCurrent()); }
    public com.zentaria.applapi.ay a_() { return null; }
    protected com.zentaria.util.license.LicenseType[] a_(com.zentaria.model.applapi.IApplMode a0) { return new com.zentaria.util.license.LicenseType[0]; }
    /** The settings providers of the feature. */
    protected com.zentaria.applapi.bf[] c() { return new com.zentaria.applapi.bf[0]; }
    /** The equation makers of the feature. */
    public com.zentaria.applapi.ad[] b(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.e a1) { return new com.zentaria.applapi.ad[0]; }
    /** The variable makers of the feature. */
    public com.zentaria.applapi.l[] a(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.e a1) { return new com.zentaria.applapi.l[0]; }
    /** The entity dimensions the feature applies to. */
    public int[] a(com.zentaria.applapi.e a0, int a1) { return new int[0]; }
    /** The space dimensions the feature is available in; none listed: all. */
    public com.zentaria.model.applapi.SDimType[] d() { return new com.zentaria.model.applapi.SDimType[0]; }
    /** The feature types offered with this one, each licence-checked when the user adds it; not built on this feature's node. */
    @StandInHost.CalledByBase
    public com.zentaria.applapi.ai[] a(com.zentaria.applapi.e a0) { return new com.zentaria.applapi.ai[0]; }
    /** The feature's own licence check when a user adds it: false refuses it, with the missing licences listed. */
    public boolean b(com.zentaria.model.internal.physics.PhysicsFeature a0, java.util.List<com.zentaria.util.license.c> a1) { return true; }
    public com.zentaria.applapi.bf[] bh_() { return new com.zentaria.applapi.bf[0]; }
    protected com.zentaria.applapi.ApplDependency[] getDependencies() { return new com.zentaria.applapi.ApplDependency[0]; }
    public com.zentaria.applapi.EquationDisplay getDisplayEquation(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplContext a2) { return null; }
    public com.zentaria.applapi.DomainType[] getDomainTypes(int a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.DomainType[0]; }
    public String[] getOverwrites(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    public String[] getOverwrittenBy(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    public boolean useCustomizedGui(com.zentaria.model.applapi.IApplMode a0) { return false; }
    public boolean useModelInputs() { return false; }
}
