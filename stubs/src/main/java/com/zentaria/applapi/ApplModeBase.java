// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface ApplModeBase extends ApplModeInfo {
    com.zentaria.model.internal.FrameType getSelectedFrameType();
}
