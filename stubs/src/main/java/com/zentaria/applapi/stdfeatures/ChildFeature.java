// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.stdfeatures;

public class ChildFeature<T> extends com.zentaria.applapi.AbstractApplFeature implements com.zentaria.applapi.FeatureDefinition {
    public ChildFeature() {}
    public ChildFeature(Object a0, Object a1) {}
}
