// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.parser;

public class ParseUtil {
    public ParseUtil() {}
    public static double toDouble(Object text) {
        try {
            return Double.parseDouble(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            throw new com.zentaria.util.exceptions.FlException("Cannot_parse_number#" + text);
        }
    }
}
