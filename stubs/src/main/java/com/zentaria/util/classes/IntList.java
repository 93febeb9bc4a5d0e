// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.classes;

import java.util.ArrayList;
import java.util.List;

/** A growable list of ints; created with a length, it holds that many zeros. */
public class IntList {
    private final List<Integer> values = new ArrayList<Integer>();

    public IntList() {}
    public IntList(int length) {
        for (int i = 0; i < length; i++) {
            values.add(0);
        }
    }
    public IntList(int[] initial) {
        for (int value : initial) {
            values.add(value);
        }
    }
    public void add(int value) { values.add(value); }
    public boolean contains(int value) { return values.contains(value); }
    public int get(int index) { return values.get(index); }
    public int indexOf(int value) { return values.indexOf(value); }
    public int length() { return values.size(); }
    public void set(int index, int value) { values.set(index, value); }
    public int size() { return values.size(); }
    public int[] toArray() {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
