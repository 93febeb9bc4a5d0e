// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.nativeutil;

public class ExpressionParser {
    public ExpressionParser() {}
    public static String parse(Object a0) { return null; }
}
