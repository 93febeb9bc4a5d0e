// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface IApplMode {
    default com.zentaria.applapi.Result getApplModeID() { return null; }
    default com.zentaria.applapi.ApplProperty getProp(Object a0) { return null; }
    default void getSDimMax() { }
    default void hasProp(Object a0) { }
}
