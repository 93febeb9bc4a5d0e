// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.stdfeatures;

public class DefaultSubFeature<T> extends com.zentaria.applapi.FeatureTemplate {
    public DefaultSubFeature() {}
    public DefaultSubFeature(Object a0, Object a1) {}
}
