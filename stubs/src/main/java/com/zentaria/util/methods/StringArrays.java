// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class StringArrays {
    public StringArrays() {}
    public static boolean contains(Object array, Object value) { return indexOf(array, value) >= 0; }
    public static int indexOf(Object array, Object value) { return array instanceof Object[] ? java.util.Arrays.asList((Object[]) array).indexOf(value) : -1; }
}
