// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi;

/** The id of a physics interface type, e.g. "ElectricCurrents". */
public class ApplModeId {
    private final String id;

    public ApplModeId(String id) {
        this.id = id;
    }

    public String getID() { return id; }

    public String toString() { return id; }
}
