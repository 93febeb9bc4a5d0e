// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ai extends com.zentaria.applapi.ApiFeature implements com.zentaria.applapi.ModelContributor {
    public ai() {}
    public ai(Object a0, Object a1) {}
    public ai(Object a0, Object a1, Object a2, Object a3) {}
    public void a(Object a0, Object a1) { }
    public void getOverwrites(Object a0, Object a1) { }
    public void getOverwrittenBy(Object a0, Object a1) { }
    public void m() { }
    public com.zentaria.applapi.ay a_() { return null; }
    public com.zentaria.util.license.LicenseType[] a_(com.zentaria.model.applapi.IApplMode a0) { return new com.zentaria.util.license.LicenseType[0]; }
    public com.zentaria.applapi.bf[] bh_() { return new com.zentaria.applapi.bf[0]; }
    public com.zentaria.applapi.ApplDependency[] getDependencies() { return new com.zentaria.applapi.ApplDependency[0]; }
    public com.zentaria.applapi.EquationDisplay getDisplayEquation(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplContext a2) { return null; }
    public com.zentaria.applapi.DomainType[] getDomainTypes(int a0, com.zentaria.applapi.ApplContext a1) { return new com.zentaria.applapi.DomainType[0]; }
    public String[] getOverwrites(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    public String[] getOverwrittenBy(com.zentaria.model.applapi.IApplMode a0, int a1) { return new String[0]; }
    public boolean useCustomizedGui(com.zentaria.model.applapi.IApplMode a0) { return false; }
    public boolean useModelInputs() { return false; }
}
