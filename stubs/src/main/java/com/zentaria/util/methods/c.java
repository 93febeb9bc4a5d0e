// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class c {
    public c() {}
    /** The integers from first to last with the given step, e.g. a(0, 1, 2) gives {0, 1, 2}. */
    public static int[] a(int first, int step, int last) {
        int n = last < first ? 0 : (last - first) / step + 1;
        int[] range = new int[n];
        for (int i = 0; i < n; i++) {
            range[i] = first + i * step;
        }
        return range;
    }
}
