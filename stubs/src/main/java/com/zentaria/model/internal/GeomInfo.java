// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface GeomInfo {
    default double edgeDX(Object a0, Object a1) { return 0; }
    default double edgeX(Object a0, Object a1) { return 0; }
    default int getAdj(Object a0, Object a1, Object a2) { return 0; }
    default com.zentaria.util.classes.GeomAdj getGeomAdj() { return null; }
    default double getVertexCoord() { return 0; }
}
