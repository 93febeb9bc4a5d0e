// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.automodeling;

public interface IAutoSolverSuggestion {
    public static class LinSetting {
        public LinSetting() {}
        public LinSetting(Object a0, Object a1) {}
    }
    public enum LinType {
        coarse, coarsepre, main, postsmooth, prefun, presmooth;
    }
    public enum NlinType {
        fullycoupled;
    }
}
