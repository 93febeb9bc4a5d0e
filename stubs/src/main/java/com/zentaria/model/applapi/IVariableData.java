// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface IVariableData {
    default void addGroupCategory(Object a0, Object a1, Object a2) { }
    default void updateVariables(Object a0, Object a1) { }
}
