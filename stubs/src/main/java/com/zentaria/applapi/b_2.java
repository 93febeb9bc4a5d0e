// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public interface b_2 {
    default com.zentaria.applapi.b_2 c(Object a0) { return null; }
}
