// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class BaseDimensions {
    private final String[] units;

    private BaseDimensions(String[] units) {
        this.units = units;
    }

    public static BaseDimensions fromUnits(String[] units) { return new BaseDimensions(units); }

    public String unit() { return String.join("*", units); }
}
