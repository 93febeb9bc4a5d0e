// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.param;

public class VectorSpec extends ScalarSpec {
    private final int length;

    public VectorSpec(String description, String symbol) {
        this(3, description, symbol);
    }

    public VectorSpec(int length, String description) {
        this(length, description, null);
    }

    public VectorSpec(int length, String description, String symbol) {
        super(description, symbol);
        this.length = length;
    }

    public int getLength() { return length; }
}
