// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplInterface {
    default com.zentaria.applapi.Result getModelApplProp(Object a0) { return null; }
    default void getPropNames() { }
    default void getSDimMax() { }
    default com.zentaria.model.applapi.SDimType getSDimType() { return null; }
    default void getSelectedFrameType() { }
    default void hasProp(Object a0) { }
    default void isAxisymmetric() { }
}
