// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureProperties {
    default void addParameter(Object a0) { }
    default void setDefault(Object a0, Object a1) { }
}
