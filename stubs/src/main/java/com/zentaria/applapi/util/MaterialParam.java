// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialParam implements com.zentaria.applapi.FeatureParam {
    private Object variable;

    public MaterialParam() {}
    public MaterialParam(Object variable, Object resources) { this.variable = variable; }
    /** The material property variable the parameter reads. */
    public Object getVariable() { return variable; }
    public void setCategory(Object a0) { }
    public void setMaterial(Object a0) { }
}
