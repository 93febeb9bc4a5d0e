// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

public class OutwardNormalAssignOrZero {
    public OutwardNormalAssignOrZero() {}
    public OutwardNormalAssignOrZero(Object a0, Object a1) {}
}
