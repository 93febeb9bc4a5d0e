// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface Environment extends ApplModeContext {
    int getNSDims();
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    com.zentaria.model.applapi.SDimType getSDimType();
    com.zentaria.model.internal.FrameType getSelectedFrameType();
}
