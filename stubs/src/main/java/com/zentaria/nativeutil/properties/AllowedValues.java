// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.properties;

public class AllowedValues {
    private final String[] values;
    private final String[] descriptions;

    public AllowedValues(String[] values, String[] descriptions) {
        this.values = values;
        this.descriptions = descriptions;
    }

    public String[] getValues() { return values; }

    public String[] getDescriptions() { return descriptions; }
}
