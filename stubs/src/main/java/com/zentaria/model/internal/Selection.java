// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface Selection {
    int[] entities(int dim);
    String geom();
    Selection geom(String geomTag, int dim);
    com.zentaria.model.applapi.SimpleSelection geom(String geomTag, int dim, int lowerDim, String[] kinds);
    default com.zentaria.model.internal.GeomSequence getGeomSequence() { return StandInGeometry.get(geom()); }
    Selection intersection(Selection other);
    boolean isActive();
    boolean isEmpty();
    void set(int[] entities);
    Selection add(int[] entities);
    default void setModelRef(Object a0) { }
    Selection union(Selection other);
}
