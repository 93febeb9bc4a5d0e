// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.param;

public class BooleanSpec {
    public BooleanSpec() {}
    public BooleanSpec(Object a0) {}
}
