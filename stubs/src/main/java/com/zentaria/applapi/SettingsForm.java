// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsForm {
    default com.zentaria.model.param.MatrixSpec addVariable(Object a0) { return null; }
    default void hasVariable(Object a0) { }
    default com.zentaria.model.param.MatrixSpec input(Object a0) { return null; }
    default void setDefault(Object a0, Object a1) { }
}
