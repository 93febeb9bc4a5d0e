// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

/**
 * A dense matrix of doubles (obfuscated): a(number) scales, a(matrix) adds, a(name) applies a
 * function to every entry; b() is the size, b(column) a column, b(matrix) subtracts, b(number)
 * divides, b(row, value) inserts a row; f() is the norm, g() the unit vector.
 */
public class l {
    private final DoubleMatrix m;

    public l() { m = new DoubleMatrix(); }
    public l(Object value) { m = value instanceof DoubleMatrix ? (DoubleMatrix) value : new DoubleMatrix(value); }

    public l a(Object x) {
        if (x instanceof l) {
            return new l(m.plus(((l) x).m));
        }
        if (x instanceof String) {
            double[][] r = new double[m.v.length][];
            for (int i = 0; i < r.length; i++) {
                r[i] = new double[m.v[i].length];
                for (int j = 0; j < r[i].length; j++) {
                    r[i][j] = apply((String) x, m.v[i][j]);
                }
            }
            return new l(r);
        }
        return new l(m.times(((Number) x).doubleValue()));
    }

    private static double apply(String function, double x) {
        if (function.equals("abs")) {
            return Math.abs(x);
        }
        throw new IllegalArgumentException("Unknown function: " + function);
    }

    public int[] b() { return m.size(); }

    public l b(Object x) {
        if (x instanceof l) {
            return new l(m.minus(((l) x).m));
        }
        if (x instanceof Integer) {
            return new l(m.column(((Integer) x).intValue()));
        }
        return new l(m.times(1 / ((Number) x).doubleValue()));
    }

    public l b(Object row, Object value) { return new l(m.insertRow(((Number) row).intValue(), ((Number) value).doubleValue())); }

    public double f() { return m.norm().valueAt(new int[] {0}); }

    public l g() { return new l(m.normalize()); }

    public String toString() { return m.toString(); }
}
