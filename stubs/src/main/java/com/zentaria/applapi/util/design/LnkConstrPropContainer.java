// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util.design;

public class LnkConstrPropContainer {
    public LnkConstrPropContainer() {}
    public LnkConstrPropContainer(Object a0, Object a1, Object a2, Object a3) {}
    public com.zentaria.applapi.variables.FieldVariable getProperty(Object a0) { return null; }
    public String getPropertyTag(Object a0) { return null; }
    public void getTag() { }
    public enum LINK_TYPE {
        FEATURE, GEOMETRY, MATERIAL, PROPERTY;
    }
    public enum LnkConstrPropID {
        FLUX_SOURCE;
    }
}
