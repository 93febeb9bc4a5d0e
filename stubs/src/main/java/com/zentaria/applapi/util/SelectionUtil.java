// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.applapi.util;

public class SelectionUtil {
    public SelectionUtil() {}
    /** The entities of the dimension adjacent to the selection's entities in its geometry. */
    public static com.zentaria.model.internal.Selection adjacent(Object selection, int dim) {
        com.zentaria.model.internal.LocalSelection sel = (com.zentaria.model.internal.LocalSelection) selection;
        com.zentaria.model.internal.StandInGeometry geometry = com.zentaria.model.internal.StandInGeometry.get(sel.geom());
        com.zentaria.model.internal.LocalSelection result = new com.zentaria.model.internal.LocalSelection(sel.geom(), dim);
        for (int entity : sel.entities()) {
            result.add(geometry.getAdj(sel.dimension(), dim, entity));
        }
        return result;
    }
    /** The boundaries (one dimension lower) adjacent to the selection's entities. */
    public static com.zentaria.model.internal.Selection adjacentBoundaries(Object selection) {
        return adjacent(selection, ((com.zentaria.model.internal.LocalSelection) selection).dimension() - 1);
    }
    /** The entities of the dimension adjacent to the selection's entities. */
    public static com.zentaria.model.internal.Selection adjacentEntities(Object selection, Object dim) { return adjacent(selection, ((Integer) dim).intValue()); }
    /** The selection at the given dimension, as toDimension. */
    public static com.zentaria.model.internal.Selection atDimension(Object selection, Object dim) { return toDimension(selection, dim); }
    /** The entities of the given (lower) dimension that bound the selection's entities. */
    public static com.zentaria.model.internal.Selection boundaryEntities(Object selection, Object dim) { return adjacent(selection, ((Integer) dim).intValue()); }
    public static com.zentaria.model.internal.Selection copy(Object selection) {
        com.zentaria.model.internal.LocalSelection sel = (com.zentaria.model.internal.LocalSelection) selection;
        return new com.zentaria.model.internal.LocalSelection(sel.geom(), sel.dimension(), sel.entities());
    }
    public static void copy(Object a0, Object a1) { }
    public static com.zentaria.model.internal.Selection createSelection(Object selection) { return copy(selection); }
    public static int dimension(Object selection) { return getDimension(selection); }
    /**
     * The entities of the selection of the given kinds: "interior" boundaries are those the interface's
     * context names as interior (StandInContext.setInteriorBoundaries), "exterior" the others.
     */
    public static com.zentaria.model.internal.Selection filter(Object selection, Object physics, Object kinds) {
        com.zentaria.model.internal.LocalSelection sel = (com.zentaria.model.internal.LocalSelection) selection;
        java.util.List<String> wanted = java.util.Arrays.asList((String[]) kinds);
        int[] interior = ((com.zentaria.applapi.StandInContext) ((com.zentaria.model.internal.physics.Physics) physics).getApp()).getInteriorBoundaries();
        java.util.List<Integer> kept = new java.util.ArrayList<Integer>();
        for (int entity : sel.entities()) {
            boolean isInterior = false;
            for (int i : interior) {
                isInterior |= i == entity;
            }
            if (wanted.contains(isInterior ? "interior" : "exterior")) {
                kept.add(entity);
            }
        }
        int[] entities = new int[kept.size()];
        for (int i = 0; i < entities.length; i++) {
            entities[i] = kept.get(i);
        }
        return new com.zentaria.model.internal.LocalSelection(sel.geom(), sel.dimension(), entities);
    }
    /** The entity dimension of a selection. */
    public static int getDimension(Object selection) {
        return selection instanceof com.zentaria.model.internal.LocalSelection ? ((com.zentaria.model.internal.LocalSelection) selection).dimension() : -1;
    }
    /**
     * The radius of a closed loop of curves: the mean distance of their vertices from the centroid.
     * Each curve's evaluation parameters (its start) go into the map.
     */
    public static double loopRadius(int[] curves, java.util.Map<Integer, double[]> parameters, com.zentaria.model.internal.GeomInfo info, boolean flag) {
        java.util.List<double[]> points = new java.util.ArrayList<double[]>();
        for (int curve : curves) {
            parameters.put(curve, new double[] {0.0});
            points.add(info.edgeX(curve, new double[] {0.0})[0]);
        }
        double[] centre = new double[points.get(0).length];
        for (double[] p : points) {
            for (int c = 0; c < centre.length; c++) {
                centre[c] += p[c] / points.size();
            }
        }
        double sum = 0;
        for (double[] p : points) {
            double d = 0;
            for (int c = 0; c < centre.length; c++) {
                d += (p[c] - centre[c]) * (p[c] - centre[c]);
            }
            sum += Math.sqrt(d);
        }
        return sum / points.size();
    }
    public static int maxDimension(Object selection) { return getDimension(selection); }
    /** The selection at the given dimension: itself at its own dimension, else its boundary entities there. */
    public static com.zentaria.model.internal.Selection toDimension(Object selection, Object dim) {
        return getDimension(selection) == ((Integer) dim).intValue() ? (com.zentaria.model.internal.Selection) selection : boundaryEntities(selection, dim);
    }
}
