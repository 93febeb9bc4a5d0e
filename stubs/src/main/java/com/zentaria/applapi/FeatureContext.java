// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureContext {
    default void getNSDims() { }
    default com.zentaria.applapi.util.SpaceDim getSDim(Object a0) { return null; }
    default void getSDimMax() { }
    default void hasProp(Object a0) { }
}
