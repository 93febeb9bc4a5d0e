// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.param;

public class ScalarSpec implements ParamSpec {
    private final String description;
    private String symbol;
    private String unit = "1";

    public ScalarSpec(String description) {
        this(description, null);
    }

    public ScalarSpec(String description, String symbol) {
        this.description = description;
        this.symbol = symbol;
    }

    public String getDescription() { return description; }
    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }
    public ScalarSpec setUnit(String unit) { this.unit = unit; return this; }
    public String getUnit(Object context) { return unit; }
}
