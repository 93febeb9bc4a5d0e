// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface ResourceDataBase {
    default String descr() { return null; }
    default String name() { return null; }
    default String shortName() { return null; }
}
