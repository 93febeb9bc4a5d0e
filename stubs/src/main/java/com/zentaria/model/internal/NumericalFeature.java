// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface NumericalFeature {
    default void getImag(Object a0) { }
    default void getReal(Object a0) { }
    default void set(Object a0, Object a1) { }
    default void tag() { }
}
