// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil.parser;

public class ParseUtil {
    public ParseUtil() {}
    public static void toDouble(Object a0) { }
}
