// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

/** A dense matrix of doubles (a vector is one column), with the arithmetic the plug-in uses. */
public class DoubleMatrix {
    final double[][] v;

    public DoubleMatrix() { this(new double[0][0]); }
    /** A table of rows, a column vector, or zeros of the given dimensions. */
    public DoubleMatrix(Object value) {
        if (value instanceof double[][]) {
            double[][] rows = (double[][]) value;
            v = new double[rows.length][];
            for (int i = 0; i < rows.length; i++) {
                v[i] = rows[i].clone();
            }
        } else if (value instanceof double[]) {
            double[] column = (double[]) value;
            v = new double[column.length][1];
            for (int i = 0; i < column.length; i++) {
                v[i][0] = column[i];
            }
        } else {
            int[] dims = (int[]) value;
            v = new double[dims[0]][dims.length > 1 ? dims[1] : 1];
        }
    }

    private DoubleMatrix(double[][] rows, boolean own) { v = rows; }

    private int rows() { return v.length; }
    private int cols() { return v.length == 0 ? 0 : v[0].length; }

    public int[] size() { return new int[] {rows(), cols()}; }
    public double valueAt(int[] index) { return index.length == 1 ? v[index[0]][0] : v[index[0]][index[1]]; }
    public double get(int[] index) { return valueAt(index); }

    public DoubleMatrix column(int c) {
        double[][] r = new double[rows()][1];
        for (int i = 0; i < rows(); i++) {
            r[i][0] = v[i][c];
        }
        return new DoubleMatrix(r, true);
    }

    public DoubleMatrix insertRow(int at, double value) {
        double[][] r = new double[rows() + 1][];
        for (int i = 0, j = 0; i < r.length; i++) {
            if (i == at) {
                r[i] = new double[cols()];
                java.util.Arrays.fill(r[i], value);
            } else {
                r[i] = v[j++].clone();
            }
        }
        return new DoubleMatrix(r, true);
    }

    private DoubleMatrix map(DoubleMatrix o, double sign) {
        double[][] r = new double[rows()][cols()];
        for (int i = 0; i < rows(); i++) {
            for (int j = 0; j < cols(); j++) {
                r[i][j] = v[i][j] + sign * o.v[i][j];
            }
        }
        return new DoubleMatrix(r, true);
    }

    public DoubleMatrix plus(DoubleMatrix o) { return map(o, 1); }
    public DoubleMatrix minus(DoubleMatrix o) { return map(o, -1); }
    public DoubleMatrix subtract(DoubleMatrix o) { return map(o, -1); }

    public DoubleMatrix times(double factor) {
        double[][] r = new double[rows()][cols()];
        for (int i = 0; i < rows(); i++) {
            for (int j = 0; j < cols(); j++) {
                r[i][j] = v[i][j] * factor;
            }
        }
        return new DoubleMatrix(r, true);
    }

    public DoubleMatrix scaled(double factor) { return times(factor); }

    /** The Euclidean norm, as a 1x1 matrix. */
    public DoubleMatrix norm() {
        double s = 0;
        for (double[] row : v) {
            for (double x : row) {
                s += x * x;
            }
        }
        return new DoubleMatrix(new double[] {Math.sqrt(s)});
    }

    public DoubleMatrix normalize() { return times(1 / norm().valueAt(new int[] {0})); }

    public DoubleMatrix dotProduct(DoubleMatrix o) {
        double s = 0;
        for (int i = 0; i < rows(); i++) {
            for (int j = 0; j < cols(); j++) {
                s += v[i][j] * o.v[i][j];
            }
        }
        return new DoubleMatrix(new double[] {s});
    }

    public DoubleMatrix cross(DoubleMatrix o) {
        double[] a = {v[0][0], v[1][0], v[2][0]};
        double[] b = {o.v[0][0], o.v[1][0], o.v[2][0]};
        return new DoubleMatrix(new double[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]});
    }

    /** The entries as an expression text: a column vector as {a,b,c}, one value as itself. */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (double[] row : v) {
            for (double x : row) {
                sb.append(sb.length() > 0 ? "," : "").append(format(x));
            }
        }
        return rows() * cols() == 1 ? sb.toString() : "{" + sb + "}";
    }

    static String format(double x) {
        return x == Math.rint(x) && Math.abs(x) < 1e15 ? String.valueOf((long) x) : String.valueOf(x);
    }
}
