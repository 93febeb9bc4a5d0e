// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class SelectionUtil {
    public SelectionUtil() {}
    public static com.zentaria.model.internal.Selection adjacent(Object a0, Object a1) { return null; }
    public static com.zentaria.model.internal.Selection adjacentBoundaries(Object a0) { return null; }
    public static com.zentaria.model.internal.Selection adjacentEntities(Object a0, Object a1) { return null; }
    public static com.zentaria.model.internal.Selection atDimension(Object a0, Object a1) { return null; }
    /** The entities of the given dimension on the boundary of the selection; the stand-in has no geometry, so none are known. */
    public static com.zentaria.model.internal.Selection boundaryEntities(Object selection, Object dim) {
        com.zentaria.model.internal.Selection sel = (com.zentaria.model.internal.Selection) selection;
        return new com.zentaria.model.internal.LocalSelection(sel == null ? null : sel.geom(), ((Integer) dim).intValue());
    }
    public static com.zentaria.model.internal.Selection copy(Object a0) { return null; }
    public static void copy(Object a0, Object a1) { }
    public static com.zentaria.model.internal.Selection createSelection(Object a0) { return null; }
    public static void dimension(Object a0) { }
    public static com.zentaria.model.internal.Selection filter(Object a0, Object a1, Object a2) { return null; }
    /** The entity dimension of a selection. */
    public static int getDimension(Object selection) {
        return selection instanceof com.zentaria.model.internal.LocalSelection ? ((com.zentaria.model.internal.LocalSelection) selection).dimension() : -1;
    }
    public static void loopRadius(Object a0, Object a1, Object a2, Object a3) { }
    public static void maxDimension(Object a0) { }
    public static com.zentaria.model.internal.Selection toDimension(Object a0, Object a1) { return null; }
}
