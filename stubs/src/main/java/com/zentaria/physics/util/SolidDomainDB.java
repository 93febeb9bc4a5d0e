// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public interface SolidDomainDB {
    public enum Var {
        b;
    }
}
