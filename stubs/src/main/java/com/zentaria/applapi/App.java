// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface App {
    default com.zentaria.applapi.Result getModelApplProp(Object a0) { return null; }
    default void getNSDims() { }
    default void getSDim(Object a0) { }
    default void getSDimMax() { }
    default com.zentaria.applapi.Result getSDimType() { return null; }
    default void getSelectedFrameType() { }
    default void hasProp(Object a0) { }
}
