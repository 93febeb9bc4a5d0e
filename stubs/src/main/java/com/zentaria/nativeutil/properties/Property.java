// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public interface Property {
    String getName();

    Object getDefault();
}
