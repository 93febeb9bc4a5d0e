// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class MaterialLinkParam implements com.zentaria.applapi.FeatureParam {
    public MaterialLinkParam() {}
    public MaterialLinkParam(Object a0) {}
}
