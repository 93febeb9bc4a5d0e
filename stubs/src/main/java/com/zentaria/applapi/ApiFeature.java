// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class ApiFeature {
    public ApiFeature() {}
    public ApiFeature(Object a0, Object a1) {}
    public ApiFeature(Object a0, Object a1, Object a2, Object a3) {}
    public void addEquations(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnv a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void addVariableInfo(com.zentaria.applapi.Appl2Model a0, com.zentaria.applapi.ApplEnv a1, com.zentaria.model.internal.physics.PhysicsFeature a2) { }
    public void defineVariables(com.zentaria.applapi.VariableHandle a0, com.zentaria.applapi.ApplEnv a1) { }
    public void defineVariableInfo(com.zentaria.applapi.VariableHandle a0, com.zentaria.applapi.ApplEnv a1) { }
    public com.zentaria.applapi.ApiMaker[] getContributions(com.zentaria.model.internal.physics.PhysicsFeature a0, com.zentaria.applapi.ApplEnv a1) { return new com.zentaria.applapi.ApiMaker[0]; }
    public int[] getDimensions(com.zentaria.applapi.ApplEnv a0, int a1) { return new int[0]; }
    public com.zentaria.applapi.EquationDisplay getEquations(com.zentaria.model.internal.StudyFeature a0, com.zentaria.model.internal.physics.PhysicsFeature a1, com.zentaria.applapi.ApplEnv a2) { return null; }
    protected com.zentaria.applapi.FeatureInput[] getInputs() { return new com.zentaria.applapi.FeatureInput[0]; }
    public com.zentaria.model.applapi.SDimType[] getSpaceDimTypes() { return new com.zentaria.model.applapi.SDimType[0]; }
    public com.zentaria.util.license.LicenseType[] licenseRequirements() { return new com.zentaria.util.license.LicenseType[0]; }
    public void setDefaultVariables(com.zentaria.applapi.VariableHandle a0, com.zentaria.applapi.ApplEnv a1) { }
    public void setDisplayNames(com.zentaria.applapi.VariableHandle a0, com.zentaria.applapi.ApplEnv a1) { }
    public void setFullDisplay(com.zentaria.applapi.VariableHandle a0, com.zentaria.applapi.ApplEnv a1) { }
}
