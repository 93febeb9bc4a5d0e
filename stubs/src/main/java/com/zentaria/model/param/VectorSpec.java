// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.param;

public class VectorSpec {
    public VectorSpec() {}
    public VectorSpec(Object a0, Object a1) {}
    public VectorSpec(Object a0, Object a1, Object a2) {}
}
