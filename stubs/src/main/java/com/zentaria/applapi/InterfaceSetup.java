// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface InterfaceSetup {
    default com.zentaria.model.param.MatrixSpec dependentVariable(Object a0) { return null; }
    default void setAllowedValues(Object a0, Object a1) { }
    default void setDefault(Object a0, Object a1) { }
    default void setDependency(Object a0, Object a1, Object a2, Object a3) { }
    default void setDescription(Object a0, Object a1) { }
    default void setRequiredLicenses(Object a0, Object a1, Object a2) { }
}
