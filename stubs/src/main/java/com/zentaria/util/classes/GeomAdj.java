// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

public interface GeomAdj {
    default void adjacency(Object a0, Object a1) { }
}
