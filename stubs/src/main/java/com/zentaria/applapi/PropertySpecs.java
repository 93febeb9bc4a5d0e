// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface PropertySpecs {
    default com.zentaria.applapi.Result addGroup(Object a0, Object a1) { return null; }
    default void declare(Object a0, Object a1) { }
    default com.zentaria.model.param.MatrixSpec declareQuantity(Object a0, Object a1) { return null; }
    default void declareVariable(Object a0) { }
    default com.zentaria.applapi.Result declareVector(Object a0, Object a1) { return null; }
    default void setAllowedValues(Object a0, Object a1) { }
    default void setDefault(Object a0, Object a1) { }
    default void setDefaultVector(Object a0, Object a1) { }
    default void setVisibleWhen(Object a0, Object a1, Object a2, Object a3) { }
}
