// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.physics.util;

public class SymbolConvention {
    public SymbolConvention() {}

    /** Whether the user chose the alternative symbols; the stand-in offers no such choice. */
    public static boolean useAlternativeSymbols(Object feature, Object study) { return false; }
}
