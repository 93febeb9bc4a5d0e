// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.variables;

public interface QuantityVariable {
    default void shapeName() { }
    default void test() { }
    default void testFunction() { }
}
