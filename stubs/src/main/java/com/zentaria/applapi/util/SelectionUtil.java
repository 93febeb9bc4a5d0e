// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class SelectionUtil {
    public SelectionUtil() {}
    public static com.zentaria.model.internal.Selection adjacent(Object a0, Object a1) { return null; }
    public static com.zentaria.model.internal.Selection adjacentBoundaries(Object a0) { return null; }
    public static com.zentaria.model.internal.Selection adjacentEntities(Object a0, Object a1) { return null; }
    public static com.zentaria.model.internal.Selection atDimension(Object a0, Object a1) { return null; }
    public static void boundaryEntities(Object a0, Object a1) { }
    public static com.zentaria.model.internal.Selection copy(Object a0) { return null; }
    public static void copy(Object a0, Object a1) { }
    public static com.zentaria.model.internal.Selection createSelection(Object a0) { return null; }
    public static void dimension(Object a0) { }
    public static com.zentaria.model.internal.Selection filter(Object a0, Object a1, Object a2) { return null; }
    public static void getDimension(Object a0) { }
    public static void loopRadius(Object a0, Object a1, Object a2, Object a3) { }
    public static void maxDimension(Object a0) { }
    public static com.zentaria.model.internal.Selection toDimension(Object a0, Object a1) { return null; }
}
