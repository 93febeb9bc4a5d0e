// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface FeatureBuilder {
    default com.zentaria.applapi.Result addGroup(Object a0, Object a1) { return null; }
    default com.zentaria.applapi.Result define(Object a0) { return null; }
    default com.zentaria.model.param.MatrixSpec define(Object a0, Object a1) { return null; }
    default void setDefault(Object a0, Object a1) { }
    default void setDefaultVector(Object a0, Object a1) { }
}
