// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface e extends com.zentaria.applapi.ApplModel {
    default com.zentaria.applapi.Result getApplModeID() { return null; }
    default void getFrame(Object a0) { }
    default com.zentaria.applapi.Result getModel() { return null; }
    default com.zentaria.applapi.ApplProperty getProp(Object a0) { return null; }
    default com.zentaria.applapi.util.SDim getSDim(Object a0) { return null; }
    default void getSDimMax() { }
    default void getSelectedFrameType() { }
}
