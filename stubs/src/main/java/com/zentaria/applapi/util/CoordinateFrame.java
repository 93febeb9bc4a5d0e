// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public interface CoordinateFrame {
    com.zentaria.model.applapi.SDimType getType();
}
