// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.param;

public class ScalarSpec {
    public ScalarSpec() {}
    public ScalarSpec(Object a0) {}
    public ScalarSpec(Object a0, Object a1) {}
}
