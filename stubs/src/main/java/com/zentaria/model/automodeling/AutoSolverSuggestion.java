// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.automodeling;

import com.zentaria.nativeutil.properties.PropertySet;

import java.util.EnumMap;
import java.util.Map;

public class AutoSolverSuggestion {
    private final Map<IAutoSolverSuggestion.LinType, IAutoSolverSuggestion.LinSetting> linSettings =
        new EnumMap<IAutoSolverSuggestion.LinType, IAutoSolverSuggestion.LinSetting>(IAutoSolverSuggestion.LinType.class);
    private final Map<IAutoSolverSuggestion.NlinType, PropertySet> nlinSettings =
        new EnumMap<IAutoSolverSuggestion.NlinType, PropertySet>(IAutoSolverSuggestion.NlinType.class);
    private PropertySet advancedSettings;
    private String[] jobParameters;

    public void setAdvancedSettings(PropertySet settings) { advancedSettings = settings; }
    public void setJobParameters(String[] parameters) { jobParameters = parameters; }
    public void setLinSettings(IAutoSolverSuggestion.LinType type, IAutoSolverSuggestion.LinSetting setting) { linSettings.put(type, setting); }
    public void setNlinSsettings(IAutoSolverSuggestion.NlinType type, PropertySet settings) { nlinSettings.put(type, settings); }

    public IAutoSolverSuggestion.LinSetting getLinSettings(IAutoSolverSuggestion.LinType type) { return linSettings.get(type); }
    public PropertySet getNlinSettings(IAutoSolverSuggestion.NlinType type) { return nlinSettings.get(type); }
    public PropertySet getAdvancedSettings() { return advancedSettings; }
    public String[] getJobParameters() { return jobParameters; }
}
