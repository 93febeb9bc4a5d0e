// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal.physics;

public interface MaterialDB {
    public enum MatRes {
        def, materialType;
    }
}
