// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface NumericalFeatureList {
    default Object create(Object a0, Object a1) { return null; }
    default void remove(Object a0) { }
    default void run() { }
    default String uniquetag(Object a0) { return null; }
}
