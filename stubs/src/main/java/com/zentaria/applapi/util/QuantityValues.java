// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityValues implements com.zentaria.applapi.DeclarationProvider {
    public QuantityValues() {}
    public QuantityValues(Object a0, Object a1) {}
}
