// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplSettings {
    default void addProperty(Object a0, Object a1, Object a2, Object a3) { }
    default void addTemplate(Object a0) { }
    default void setDefault(Object a0, Object a1) { }
}
