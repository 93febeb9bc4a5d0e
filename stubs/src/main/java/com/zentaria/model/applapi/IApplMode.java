// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface IApplMode {
    com.zentaria.applapi.ApplModeId getApplModeID();
    com.zentaria.applapi.ApplProperty getProp(String name);
    int getSDimMax();
    boolean hasProp(String name);
}
