// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class IntArrayUtil {
    public IntArrayUtil() {}
    /** Whether the array holds the value. */
    public static boolean contains(int[] array, int value) {
        for (int a : array) {
            if (a == value) {
                return true;
            }
        }
        return false;
    }

    /** The values of the first array that are also in the second, in the first's order. */
    public static int[] intersection(int[] a, int[] b) {
        java.util.LinkedHashSet<Integer> values = new java.util.LinkedHashSet<Integer>();
        for (int v : a) {
            if (contains(b, v)) {
                values.add(Integer.valueOf(v));
            }
        }
        return toArray(values);
    }

    /** The values of both arrays, each once, in ascending order. */
    public static int[] union(int[] a, int[] b) {
        java.util.TreeSet<Integer> values = new java.util.TreeSet<Integer>();
        for (int v : a) {
            values.add(Integer.valueOf(v));
        }
        for (int v : b) {
            values.add(Integer.valueOf(v));
        }
        return toArray(values);
    }

    private static int[] toArray(java.util.Collection<Integer> values) {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer v : values) {
            result[i++] = v.intValue();
        }
        return result;
    }
}
