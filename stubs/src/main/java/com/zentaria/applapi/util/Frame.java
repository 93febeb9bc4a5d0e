// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public interface Frame {
    default void getFrameType() { }
    default void isDefinedOnFrameType(Object a0) { }
}
