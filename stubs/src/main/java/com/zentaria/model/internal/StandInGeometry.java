// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.model.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The geometry of a physics interface: vertices with their coordinates, straight edges between two
 * vertices, and faces bounded by edges. Entities are numbered from 1, as the host numbers them; the
 * adjacency is computed from the edges and faces a test or the example gives.
 */
public class StandInGeometry implements GeomSequence, GeomInfo, com.zentaria.util.classes.GeomAdj {
    private final int sdim;
    private final boolean axisymmetric;
    private double scale = 1.0;
    private double[][] vertices = new double[0][];
    private int[][] edges = new int[0][];
    private int[][] faces = new int[0][];

    private static final java.util.Map<String, StandInGeometry> BY_TAG = new java.util.HashMap<String, StandInGeometry>();

    /** The geometry selections with this geometry tag refer to. */
    public static void register(String tag, StandInGeometry geometry) { BY_TAG.put(tag, geometry); }
    public static StandInGeometry get(String tag) { return BY_TAG.get(tag); }

    public StandInGeometry(int sdim, boolean axisymmetric) {
        this.sdim = sdim;
        this.axisymmetric = axisymmetric;
    }

    /** Vertex coordinates, one row per vertex. */
    public StandInGeometry vertices(double[]... coordinates) {
        this.vertices = coordinates.clone();
        return this;
    }

    /** Edges by their two vertices. */
    public StandInGeometry edges(int[]... vertexPairs) {
        this.edges = vertexPairs.clone();
        return this;
    }

    /** Faces by their bounding edges. */
    public StandInGeometry faces(int[]... boundingEdges) {
        this.faces = boundingEdges.clone();
        return this;
    }

    public StandInGeometry scale(double scale) {
        this.scale = scale;
        return this;
    }

    public int getSdim() { return sdim; }
    public boolean isAxisymmetric() { return axisymmetric; }
    public double geomScaleFactor() { return scale; }
    public GeomInfo info() { return this; }
    public com.zentaria.util.classes.GeomAdj getGeomAdj() { return this; }

    /**
     * The domains on the up and down sides of each boundary (entities one dimension below the
     * space), 0 for none: the first and second domain the boundary bounds.
     */
    public int[][] getUpDown() {
        int n = count(sdim - 1);
        int[][] upDown = new int[2][n];
        for (int b = 1; b <= n; b++) {
            int[] domains = getAdj(sdim - 1, sdim, b);
            upDown[0][b - 1] = domains.length > 0 ? domains[0] : 0;
            upDown[1][b - 1] = domains.length > 1 ? domains[1] : 0;
        }
        return upDown;
    }

    /** The number of entities of a dimension. */
    public int count(int dim) {
        return dim == 0 ? vertices.length : dim == 1 ? edges.length : dim == 2 ? faces.length : 0;
    }

    /** The coordinates as the host gives them: one row per coordinate, one column per vertex. */
    public double[][] getVertexCoord() {
        double[][] table = new double[sdim][vertices.length];
        for (int v = 0; v < vertices.length; v++) {
            for (int c = 0; c < sdim; c++) {
                table[c][v] = vertices[v][c];
            }
        }
        return table;
    }

    /** The entities of dimension to adjacent to entity (1-based) of dimension from; none for an entity the geometry does not hold. */
    public int[] getAdj(int from, int to, int entity) {
        int[][] down = downward(from, to);
        if (down != null && entity > down.length) {
            return new int[0];
        }
        if (down != null) {
            return down[entity - 1].clone();
        }
        int[][] up = downward(to, from);
        List<Integer> found = new ArrayList<Integer>();
        for (int i = 0; up != null && i < up.length; i++) {
            for (int e : up[i]) {
                if (e == entity && !found.contains(i + 1)) {
                    found.add(i + 1);
                }
            }
        }
        int[] result = new int[found.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = found.get(i);
        }
        return result;
    }

    /** The adjacency table from dimension from to dimension to, indexed by entity number (row 0 unused). */
    public int[][] adjacency(int from, int to) {
        int n = from == 0 ? vertices.length : from == 1 ? edges.length : faces.length;
        int[][] table = new int[n + 1][];
        table[0] = new int[0];
        for (int i = 1; i <= n; i++) {
            table[i] = getAdj(from, to, i);
        }
        return table;
    }

    private int[][] downward(int from, int to) {
        if (from == 1 && to == 0) {
            return edges;
        }
        if (from == 2 && to == 1) {
            return faces;
        }
        if (from == 2 && to == 0) {
            int[][] result = new int[faces.length][];
            for (int f = 0; f < faces.length; f++) {
                List<Integer> vs = new ArrayList<Integer>();
                for (int e : faces[f]) {
                    for (int v : edges[e - 1]) {
                        if (!vs.contains(v)) {
                            vs.add(v);
                        }
                    }
                }
                result[f] = new int[vs.size()];
                for (int i = 0; i < result[f].length; i++) {
                    result[f][i] = vs.get(i);
                }
            }
            return result;
        }
        return null;
    }

    /** Points of a straight edge at the parameters (0 at its first vertex, 1 at its second). */
    public double[][] edgeX(int edge, double[] parameters) {
        double[] a = vertices[edges[edge - 1][0] - 1];
        double[] b = vertices[edges[edge - 1][1] - 1];
        double[][] points = new double[parameters.length][sdim];
        for (int p = 0; p < parameters.length; p++) {
            for (int c = 0; c < sdim; c++) {
                points[p][c] = a[c] + parameters[p] * (b[c] - a[c]);
            }
        }
        return points;
    }

    /** Tangents of a straight edge at the parameters. */
    public double[][] edgeDX(int edge, double[] parameters) {
        double[] a = vertices[edges[edge - 1][0] - 1];
        double[] b = vertices[edges[edge - 1][1] - 1];
        double[][] tangents = new double[parameters.length][sdim];
        for (int p = 0; p < parameters.length; p++) {
            for (int c = 0; c < sdim; c++) {
                tangents[p][c] = b[c] - a[c];
            }
        }
        return tangents;
    }
}
