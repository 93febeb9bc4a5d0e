// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

public class ObjectArrays {
    public ObjectArrays() {}
    public static boolean contains(Object array, Object value) { return array instanceof Object[] && java.util.Arrays.asList((Object[]) array).contains(value); }
}
