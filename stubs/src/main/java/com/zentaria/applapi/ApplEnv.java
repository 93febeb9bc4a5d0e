// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplEnv extends ApplModeContext {
    ApplModeId getApplModeID();
    com.zentaria.applapi.util.Frame getFrame(Object geometryOrFrame);
    int getNSDims();
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    int getSDimMax();
}
