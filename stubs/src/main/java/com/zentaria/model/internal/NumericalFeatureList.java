// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface NumericalFeatureList {
    default void create(Object a0, Object a1) { }
    default void remove(Object a0) { }
    default void run() { }
    default void uniquetag(Object a0) { }
}
