// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.parser;

public class ParseUtil {
    public ParseUtil() {}
    public static double toDouble(Object a0) {
        try {
            return Double.parseDouble(String.valueOf(a0).trim());
        } catch (NumberFormatException e) {
            throw new com.zentaria.util.exceptions.FlException("Cannot_parse_number#" + a0);
        }
    }
}
