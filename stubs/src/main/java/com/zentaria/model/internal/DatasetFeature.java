// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface DatasetFeature {
    default void getOperation() { }
    default double getSolTListReal(Object a0) { return 0; }
    default void getString(Object a0) { }
    default void tag() { }
}
