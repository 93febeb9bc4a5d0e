// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class SymbolConvention {
    public SymbolConvention() {}
    public static void useAlternativeSymbols(Object a0, Object a1) { }
}
