// Part of the stand-in for the host simulation program, which cannot be had.
package com.zentaria.util.methods;

import java.lang.reflect.Array;
import java.util.Arrays;

public class ArrayUtil {
    public ArrayUtil() {}

    /** The arrays one after the other, in an array of the argument's element type (e.g. ShapeMaker[] for a ShapeMaker[][]). */
    public static Object[] concat(Object arrays) {
        Object[][] parts = (Object[][]) arrays;
        int n = 0;
        for (Object[] part : parts) {
            n += part == null ? 0 : part.length;
        }
        Object[] result = (Object[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), n);
        int i = 0;
        for (Object[] part : parts) {
            if (part != null) {
                System.arraycopy(part, 0, result, i, part.length);
                i += part.length;
            }
        }
        return result;
    }

    /** Whether the array holds the value. */
    public static boolean contains(Object array, Object value) {
        return Arrays.asList((Object[]) array).contains(value);
    }
}
