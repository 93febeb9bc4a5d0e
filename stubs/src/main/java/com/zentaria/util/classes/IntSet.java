// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

/** A set of ints in insertion order. */
public class IntSet {
    private final java.util.LinkedHashSet<Integer> values = new java.util.LinkedHashSet<Integer>();

    public IntSet() {}
    public IntSet(Object ints) { add(ints); }
    public void add(Object a0) {
        if (a0 instanceof int[]) {
            for (int value : (int[]) a0) {
                values.add(Integer.valueOf(value));
            }
        } else if (a0 instanceof Integer) {
            values.add((Integer) a0);
        }
    }
    public boolean contains(Object a0) { return values.contains(a0); }
    public int[] toArray() {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            result[i++] = value.intValue();
        }
        return result;
    }
}
