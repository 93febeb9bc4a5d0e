// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

/** A set of ints in insertion order. */
public class IntSet {
    private final java.util.LinkedHashSet<Integer> values = new java.util.LinkedHashSet<Integer>();

    public IntSet() {}
    public IntSet(Object ints) { add(ints); }
    public void add(Object ints) {
        if (ints instanceof int[]) {
            for (int value : (int[]) ints) {
                values.add(Integer.valueOf(value));
            }
        } else if (ints instanceof Integer) {
            values.add((Integer) ints);
        }
    }
    public boolean contains(Object value) { return values.contains(value); }
    public int[] toArray() {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            result[i++] = value.intValue();
        }
        return result;
    }
}
