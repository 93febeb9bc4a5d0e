// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface e extends ApplModel {
    com.zentaria.applapi.util.Frame getFrame(Object geometryOrFrame);
    com.zentaria.model.internal.Model getModel();
    com.zentaria.applapi.util.ap getSDim(Object geometryOrFrame);
    com.zentaria.model.internal.FrameType getSelectedFrameType();
}
