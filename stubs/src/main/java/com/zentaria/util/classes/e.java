// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

import java.util.ArrayList;
import java.util.List;

/** A growable list of ints: a adds, b is the size, c gets, d tells whether it holds a value or gives them all. */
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
    public void a(Object value) { values.add(((Number) value).intValue()); }
    public int b() { return values.size(); }
    public void b(Object a0, Object a1) { }
    public int c(Object index) { return values.get(((Number) index).intValue()); }
    public int[] d() {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
    public boolean d(Object value) { return values.contains(((Number) value).intValue()); }
    public void e(Object a0) { }
}
