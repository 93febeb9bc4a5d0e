// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface SettingsDefinitions {
    default void add(Object a0, Object a1) { }
    default com.zentaria.model.param.MatrixSpec get(Object a0) { return null; }
}
