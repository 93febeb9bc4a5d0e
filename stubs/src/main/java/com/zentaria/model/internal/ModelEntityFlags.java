// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

public enum ModelEntityFlags {
    NORENAME;

    public String getLiteral() { return name().toLowerCase(); }
}
