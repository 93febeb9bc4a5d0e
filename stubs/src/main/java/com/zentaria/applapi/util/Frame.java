// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public interface Frame {
    com.zentaria.model.internal.FrameType getFrameType();
    boolean isDefinedOnFrameType(com.zentaria.model.internal.FrameType frameType);
}
