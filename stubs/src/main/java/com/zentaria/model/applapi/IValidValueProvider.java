// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.applapi;

public interface IValidValueProvider {
    default String[] getValidValues(com.zentaria.model.internal.ParameterContainer a0) { return new String[0]; }
    default String[] getValidValueDescrs(com.zentaria.model.internal.ParameterContainer a0) { return new String[0]; }
}
