// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class FeatureMakerBase implements com.zentaria.applapi.SolverEventHandler {
    public FeatureMakerBase() {}
    public void defineOptions(Object a0, Object a1) { }
    public void defineVariables(Object a0, Object a1) { }
    public void setDefaults(Object a0, Object a1) { }
    protected com.zentaria.applapi.FeatureParam[] createParams() { return new com.zentaria.applapi.FeatureParam[0]; }
    public void defineOptions(com.zentaria.applapi.PropertySetup a0, com.zentaria.applapi.ApplModeContext a1) { }
    /** Declares the material properties among the maker's parameters. */
    public void defineVariables(com.zentaria.applapi.PropertySetup props, com.zentaria.applapi.ApplModeContext context) {
        for (com.zentaria.applapi.FeatureParam param : createParams()) {
            if (param instanceof MaterialParam && ((MaterialParam) param).getVariable() != null) {
                props.showVar(((MaterialParam) param).getVariable());
            }
        }
    }
    public void setDefaults(com.zentaria.applapi.PropertySetup a0, com.zentaria.applapi.ApplModeContext a1) { }
}
