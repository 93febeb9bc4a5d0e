// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class QuantityDefault implements com.zentaria.applapi.FieldContributor {
    public QuantityDefault() {}
    public QuantityDefault(Object a0, Object a1) {}
}
