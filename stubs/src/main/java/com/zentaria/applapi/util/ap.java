// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

import com.zentaria.model.applapi.SDimType;
import com.zentaria.model.internal.FrameType;

/** The coordinate system of one frame in a geometry of a given space dimension type. */
public class ap implements SDim, SpaceDim, SpaceDimension, Frame, FrameInfo, CoordinateFrame, CoordFrame {
    private final SDimType type;
    private final FrameType frameType;

    public ap(SDimType type, FrameType frameType) {
        this.type = type;
        this.frameType = frameType;
    }

    public SDimType getType() { return type; }
    public FrameType getFrameType() { return frameType; }
    public boolean isDefinedOnFrameType(FrameType other) { return frameType == other; }
    public int getNSDims() { return type.getNSDims(); }

    /** Always three names; the material frame uses capitals, axisymmetry r, phi, z. */
    public String[] getCoordNames() {
        String[] names = type.isAxi() ? new String[] {"r", "phi", "z"} : new String[] {"x", "y", "z"};
        if (frameType == FrameType.material) {
            for (int i = 0; i < names.length; i++) {
                names[i] = names[i].toUpperCase();
            }
        }
        return names;
    }

    public String getRadialAxis() { return getCoordNames()[0]; }

    public String toString() { return type + "/" + frameType; }
}
