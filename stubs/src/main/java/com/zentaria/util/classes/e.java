// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

import java.util.ArrayList;
import java.util.List;

/** A growable list of ints: a adds (one or all), b is the size (or sets at an index), c gets, d tells whether it holds a value or gives them all, e finds the index. */
public class e {
    private final List<Integer> values = new ArrayList<Integer>();

    public e() {}
    public e(Object initial) {
        if (initial instanceof int[]) {
            for (int value : (int[]) initial) {
                values.add(value);
            }
        }
    }
    public void a(Object value) {
        if (value instanceof int[]) {
            for (int v : (int[]) value) {
                values.add(v);
            }
        } else {
            values.add(((Number) value).intValue());
        }
    }
    public int b() { return values.size(); }
    public void b(Object index, Object value) { values.set(((Number) index).intValue(), ((Number) value).intValue()); }
    public int c(Object index) { return values.get(((Number) index).intValue()); }
    public int[] d() {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
    public boolean d(Object value) { return values.contains(((Number) value).intValue()); }
    public int e(Object value) { return values.indexOf(((Number) value).intValue()); }
}
