// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface VariableHandle {
    default com.zentaria.model.param.MatrixSpec get(Object a0) { return null; }
    default com.zentaria.applapi.Result group(Object a0, Object a1) { return null; }
    default void setDefault(Object a0, Object a1) { }
}
