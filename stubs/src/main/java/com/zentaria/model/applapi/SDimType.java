// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public enum SDimType {
    AXI2D, THREED, TWOD;
}
