// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class GeomExpressions {
    public GeomExpressions() {}
    public static void geometryVector(Object a0) { }
    public static com.zentaria.applapi.Result position(Object a0, Object a1) { return null; }
}
