// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.automodeling;

public class AutoSolverSuggestion {
    public AutoSolverSuggestion() {}
    public void setAdvancedSettings(Object a0) { }
    public void setJobParameters(Object a0) { }
    public void setLinSettings(Object a0, Object a1) { }
    public void setNlinSsettings(Object a0, Object a1) { }
}
