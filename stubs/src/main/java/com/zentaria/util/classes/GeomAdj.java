// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

/** Adjacency tables of a geometry, indexed by entity number. */
public interface GeomAdj {
    int[][] adjacency(int from, int to);
}
