// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class ArrayMethods {
    public static boolean contains(String[] values, String value) { return indexOf(values, value) >= 0; }

    public static int indexOf(String[] values, String value) { return StringMethods.indexOf(values, value); }

    public static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    public static double max(double[] values) {
        double max = Double.NEGATIVE_INFINITY;
        for (double value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    public static int[] range(int from, int step, int to) {
        int[] range = new int[Math.max(0, (to - from) / step + 1)];
        for (int i = 0; i < range.length; i++) {
            range[i] = from + i * step;
        }
        return range;
    }

    public static double[] scale(double[] values, double factor) {
        double[] scaled = new double[values.length];
        for (int i = 0; i < values.length; i++) {
            scaled[i] = values[i] * factor;
        }
        return scaled;
    }
}
