// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.automodeling;

import com.zentaria.nativeutil.properties.PropertySet;

public interface IAutoSolverSuggestion {
    public static class LinSetting {
        private final String type;
        private final PropertySet settings;

        public LinSetting(String type, PropertySet settings) {
            this.type = type;
            this.settings = settings;
        }

        public String getType() { return type; }

        public PropertySet getSettings() { return settings; }
    }
    public enum LinType {
        coarse, coarsepre, main, postsmooth, prefun, presmooth;
    }
    public enum NlinType {
        fullycoupled;
    }
}
