// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.param;

public interface ParamSpec {
    default com.zentaria.applapi.Result annotate() { return null; }
    String getUnit(Object context);
}
