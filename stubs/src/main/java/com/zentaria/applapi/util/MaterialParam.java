// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialParam implements com.zentaria.applapi.FeatureParam {
    public MaterialParam() {}
    public MaterialParam(Object a0, Object a1) {}
    public void setCategory(Object a0) { }
    public void setMaterial(Object a0) { }
}
