// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

/** The geometric description of a geometry: vertex coordinates, adjacency and edge curves. */
public interface GeomInfo {
    double[][] edgeDX(int edge, double[] parameters);
    double[][] edgeX(int edge, double[] parameters);
    int[] getAdj(int from, int to, int entity);
    com.zentaria.util.classes.GeomAdj getGeomAdj();
    double[][] getVertexCoord();
}
