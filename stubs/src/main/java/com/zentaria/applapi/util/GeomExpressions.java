// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class GeomExpressions {
    public GeomExpressions() {}
    /** The position vector of a space dimension: its coordinate names. */
    public static com.zentaria.applapi.variables.Expression geometryVector(Object sdim) {
        return new com.zentaria.applapi.variables.Expression(sdim, null, ((ap) sdim).getCoordNames());
    }
    /** The position vector: the coordinate names of the space dimension. */
    public static com.zentaria.applapi.variables.Expression position(Object sdim, boolean flag) {
        return new com.zentaria.applapi.variables.Expression(sdim, null, ((ap) sdim).getCoordNames());
    }
}
