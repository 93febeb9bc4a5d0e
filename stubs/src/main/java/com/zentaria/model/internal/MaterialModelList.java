// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public interface MaterialModelList {
    default com.zentaria.model.internal.MaterialModel create(Object a0, Object a1) { return null; }
}
