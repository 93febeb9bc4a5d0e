// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util.design;

public interface DesignHelper {
    public static class FeatureHelper {
        public FeatureHelper() {}
        public FeatureHelper(Object a0) {}
        public static com.zentaria.applapi.util.design.LnkConstrPropContainer defaultContainer() { return null; }
    }
    public static class PropertyHelper {
        public PropertyHelper() {}
        public PropertyHelper(Object a0) {}
    }
}
